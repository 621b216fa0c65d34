/*
 * Maps the REG_STEP2 server reply onto a RegisterFirstStepResponse.
 */
package app.register;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class RegisterFirstStepResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final RegisterController controller;

    RegisterFirstStepResultListener(RegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // The server message is forwarded in both branches; only the status differs, 200 for
        // result code 200 and 1 for any other code.
        if(result.getResultCode() == 200)
            controller.bus.post(new RegisterFirstStepResponse(200, result.getMsg()));
        else{
            controller.bus.post(new RegisterFirstStepResponse(1, result.getMsg()));
        }
    }
}
