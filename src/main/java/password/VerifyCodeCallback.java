/*
 * Turns the reply to checking a password-reset code into a VerifyCodeResponse on the presenter's
 * bus. Code 200 gives status 200 with the data parsed as the Member that holds the reset token.
 * Any other code gives status 1 with the server's message.
 */
package password;

import com.zj.zjyg.bean.Member;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

/**
 * Only a 200 reply is parsed, into a Member holding the token.
 */
class VerifyCodeCallback implements ApiRequest.SuccessListener<ResultBean> {
    final FindPasswordPresenter handler;

    VerifyCodeCallback(FindPasswordPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean result) {
        if (result.getResultCode() == 200) {
            handler.bus.post(new VerifyCodeResponse(200, JsonUtils.fromJson(result.getData(), Member.class)));
        } else {
            handler.bus.post(new VerifyCodeResponse(1, result.getMsg()));
        }
    }
}
