/*
 * Maps the REG_STEP1 reply to a RegisterResponse on the main-thread bus.
 */
package app.register;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class RegisterResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final RegisterController controller;

    RegisterResultListener(RegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // The status is 200 only when the result code is 200, otherwise 1; the message is passed
        // through either way.
        if(result.getResultCode() == 200)
            controller.bus.post(new RegisterResponse(200, result.getMsg()));
        else{
            controller.bus.post(new RegisterResponse(1, result.getMsg()));
        }
    }
}
