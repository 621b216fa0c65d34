/*
 * Result event for the launch image. It is posted with code 200 and the parsed bean.
 */
package app.launch;

import com.zj.zjyg.bean.LaunchImageBean;

import base.BaseResult;

public class LaunchImageResponse extends BaseResult {
    public LaunchImageBean launchImage;

    public LaunchImageResponse(int code, String message, LaunchImageBean launchImage){
        super(code, message);
        this.launchImage = launchImage;
    }

    /**
     * Builds a result with launchImage left null.
     */
    public LaunchImageResponse(int code, String message){
        super(code, message);
    }
}
