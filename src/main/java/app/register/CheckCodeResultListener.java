/*
 * Handles the server reply to the code-check call by posting a CheckCodeResponse on the
 * controller's main-thread bus.
 */
package app.register;

import com.google.gson.Gson;
import com.zj.zjyg.bean.Member;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class CheckCodeResultListener implements ApiRequest.SuccessListener<ResultBean> {


    final RegisterController controller;

    CheckCodeResultListener(RegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // Only result code 200 counts as success, and its data string is JSON for one Member. Any
        // other code posts status 1 with the server's message, so subscribers see 200, 1, or 2
        // from the error listener.
        if(result.getResultCode() == 200) {
            Gson gson = new Gson();
            Member member = gson.fromJson(result.getData(),Member.class);
            controller.bus.post(new CheckCodeResponse(200,member));
        }
        else{
            controller.bus.post(new CheckCodeResponse(1, result.getMsg()));
        }

    }

}
