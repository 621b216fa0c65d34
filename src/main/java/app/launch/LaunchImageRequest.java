/*
 * Bus event asking for the launch image. The params go out with the call, and version is compared
 * against the image that comes back.
 */
package app.launch;

import java.util.Map;

import base.BaseRequest;

public class LaunchImageRequest extends BaseRequest {
    public long version;

    public LaunchImageRequest(Map<String, String> params, long version){
        super(params);
        this.version = version;
    }

    /**
     * Leaves version at 0, so any image with a positive version counts as newer.
     */
    public LaunchImageRequest(Map<String, String> params){
        super(params);
    }
}
