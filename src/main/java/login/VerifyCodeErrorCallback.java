/*
 * Turns any failed login SMS-code request into a status-2 VerifyCodeResponse on the presenter's
 * bus, the same event type that a server refusal uses.
 */
package login;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class VerifyCodeErrorCallback implements ApiRequest.ErrorListener {
    final LoginPresenter handler;

    VerifyCodeErrorCallback(LoginPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        // Status 2 with no message: no answer came.
        handler.bus.post(new VerifyCodeResponse(2, ""));
    }
}
