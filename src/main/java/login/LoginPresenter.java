/*
 * Subscribes to three request events. For each one it builds an ApiRequest with method code 1 to
 * that event's endpoint, binds a fresh success and error callback to this presenter, and adds the
 * request to the queue inherited from BaseHandler. The callbacks post the outcome through the bus
 * field, so that field must be set before any request is handled; the constructor sets it right
 * after super.
 */
package login;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

/**
 * Log in by user name and password, by SMS code, and the SMS code itself; each answer is posted on
 * the main-thread bus.
 */
public class LoginPresenter extends BaseHandler {
    /**
     * Package-visible so that the callbacks in this package can post to it.
     */
    MainThreadBus bus;

    public LoginPresenter(MainThreadBus bus, ThreadBus threadBus, Context context) {
        super(threadBus, context);
        this.bus = bus;
    }

    @Subscribe
    public void dealLoginRequest(LoginRequest request) {
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.LOGIN,
                new LoginCallback(this), new LoginErrorCallback(this), request.params);
        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealPhoneLoginRequest(PhoneLoginRequest request) {
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.EASY_LOGIN,
                new PhoneLoginCallback(this, request), new PhoneLoginErrorCallback(this), request.params);
        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealVerifyCodeRequest(VerifyCodeRequest request) {
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.SEND_LOGIN_SMS,
                new VerifyCodeCallback(this), new VerifyCodeErrorCallback(this), request.params);
        requestQueue.add(apiRequest.request);
    }
}
