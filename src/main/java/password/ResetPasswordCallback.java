/*
 * Turns the reply to setting a new password into a ResetPasswordResponse on the presenter's bus:
 * status 200 for result code 200, otherwise status 1, each carrying the server's message.
 */
package password;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

/**
 * The data of the reply is not read.
 */
class ResetPasswordCallback implements ApiRequest.SuccessListener<ResultBean> {
    final FindPasswordPresenter handler;

    ResetPasswordCallback(FindPasswordPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean result) {
        if (result.getResultCode() == 200) {
            handler.bus.post(new ResetPasswordResponse(200, result.getMsg()));
        } else {
            handler.bus.post(new ResetPasswordResponse(1, result.getMsg()));
        }
    }
}
