/*
 * Receives registration events from a bus and turns each into a POST on the Volley queue inherited
 * from BaseHandler, along with the context. Each handler pairs the call with a success listener
 * and an error listener. Both hold this controller and post their response events on its bus
 * field, so results reach subscribers of the main-thread bus rather than the caller.
 */
package app.register;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.squareup.otto.Subscribe;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class RegisterController extends BaseHandler {

    /**
     * Bus the listeners post response events to; it is package-private so they can reach it.
     */
    MainThreadBus bus;

    public RegisterController(MainThreadBus bus, ThreadBus threadBus,
            Context context) {
        super(threadBus, context);
        this.bus = bus;
    }

    /**
     * RegisterRequest maps to the REG_STEP1 endpoint.
     */
    @Subscribe
    public void dealRegisterRequest(RegisterRequest registerRequest) {
        ApiRequest request = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.REG_STEP1,
                new RegisterResultListener(this), new RegisterErrorListener(this), registerRequest.params);
        requestQueue.add(request.request);
    }

    /**
     * RegisterFirstStepRequest goes to REG_STEP2 and is the only call here with a custom retry
     * policy; the backoff multiplier of 1 has no effect once retries are zero.
     */
    @Subscribe
    public void dealRegisterFirstStepRequest(RegisterFirstStepRequest registerFirstStepRequest) {
        ApiRequest request = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.REG_STEP2,
                new RegisterFirstStepResultListener(this), new RegisterFirstStepErrorListener(this), registerFirstStepRequest.params);
        // 25 s timeout, no retries
        request.request.setRetryPolicy(new DefaultRetryPolicy(25000, 0, 1f));
        requestQueue.add(request.request);
    }

    /**
     * CheckCodeRequest goes to REG_STEP3 with Volley's default retry policy.
     */
    @Subscribe
    public void dealCheckCodeRequest(CheckCodeRequest checkCodeRequest) {
        ApiRequest request = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.REG_STEP3,
                new CheckCodeResultListener(this), new CheckCodeErrorListener(this), checkCodeRequest.params);
        requestQueue.add(request.request);
    }

}
