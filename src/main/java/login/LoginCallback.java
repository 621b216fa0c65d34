/*
 * Turns a login reply into a LoginResponse on the presenter's bus. Result code 200 gives status
 * 200 with the data parsed as a Member; any other code gives status 1 with the server's message.
 */
package login;

import com.zj.zjyg.bean.Member;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

/**
 * Only a 200 reply is parsed into a Member.
 */
class LoginCallback implements ApiRequest.SuccessListener<ResultBean> {
    final LoginPresenter handler;

    LoginCallback(LoginPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean result) {
        if (result.getResultCode() == 200) {
            handler.bus.post(new LoginResponse(200, JsonUtils.fromJson(result.getData(), Member.class)));
        } else {
            handler.bus.post(new LoginResponse(1, result.getMsg()));
        }
    }
}
