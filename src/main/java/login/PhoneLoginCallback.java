/*
 * Turns an SMS-code login reply into a PhoneLoginResponse on the presenter's bus. Code 200 gives
 * status 200 with the data parsed as a Member, plus the phone of the request this callback was
 * built for, one callback per request. Any other code gives status 1 with the server's message.
 */
package login;

import com.zj.zjyg.bean.Member;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

/**
 * Only a 200 reply is parsed into a Member; the request's phone rides along.
 */
class PhoneLoginCallback implements ApiRequest.SuccessListener<ResultBean> {
    final LoginPresenter handler;
    final PhoneLoginRequest request;

    PhoneLoginCallback(LoginPresenter handler, PhoneLoginRequest request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean result) {
        if (result.getResultCode() == 200) {
            handler.bus.post(new PhoneLoginResponse(200, JsonUtils.fromJson(result.getData(), Member.class), request.phone));
        } else {
            handler.bus.post(new PhoneLoginResponse(1, result.getMsg()));
        }
    }
}
