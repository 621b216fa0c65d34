package password;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

/**
 * The three steps of a forgotten password: send a code, check it (the reply holds a token), set the
 * new password with that token. Each answer is posted on the main-thread bus.
 */
public class FindPasswordPresenter extends BaseHandler {
    MainThreadBus bus;

    public FindPasswordPresenter(MainThreadBus bus, ThreadBus threadBus, Context context) {
        super(threadBus, context);
        this.bus = bus;
    }

    @Subscribe
    public void dealGetCodeRequest(GetCodeRequest request) {
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.SEND_FIND_PASS_SMS,
                new GetCodeCallback(this), new GetCodeErrorCallback(this), request.params);
        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealVerifyCodeRequest(VerifyCodeRequest request) {
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.CHECK_FIND_PASS_SMS,
                new VerifyCodeCallback(this), new VerifyCodeErrorCallback(this), request.params);
        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealResetPasswordRequest(ResetPasswordRequest request) {
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.CHANGE_PASS,
                new ResetPasswordCallback(this), new ResetPasswordErrorCallback(this), request.params);
        requestQueue.add(apiRequest.request);
    }
}
