/*
 * Turns the reply to a login SMS-code request into a VerifyCodeResponse on the presenter's bus:
 * status 200 for code 200, otherwise status 1, each carrying the server's message.
 */
package login;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

/**
 * The data of the reply is not read.
 */
class VerifyCodeCallback implements ApiRequest.SuccessListener<ResultBean> {
    final LoginPresenter handler;

    VerifyCodeCallback(LoginPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean result) {
        if (result.getResultCode() == 200) {
            handler.bus.post(new VerifyCodeResponse(200, result.getMsg()));
        } else {
            handler.bus.post(new VerifyCodeResponse(1, result.getMsg()));
        }
    }
}
