/*
 * Handles a successful reply to the launch-image call: on result code 200 it parses the reply data
 * into a LaunchImageBean and may post a LaunchImageResponse on the handler's bus.
 */
package app.launch;

import com.zj.zjyg.bean.LaunchImageBean;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

class LaunchImageCallback implements ApiRequest.SuccessListener<ResultBean> {
   final LaunchImageHandler handler;
    final LaunchImageRequest request;

    LaunchImageCallback(LaunchImageHandler handler, LaunchImageRequest request){
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            LaunchImageBean imageBean = JsonUtils.fromJson(resultBean.getData(), LaunchImageBean.class);
            // Posts only when the server's version is newer. With request.version 3, a bean
            // version of 4 posts and 3 does not. Non-200 replies post nothing.
            if(imageBean.getVersion()>request.version){
                handler.bus.post(new LaunchImageResponse(200, resultBean.getMsg(), imageBean));
            }
        }
    }
}
