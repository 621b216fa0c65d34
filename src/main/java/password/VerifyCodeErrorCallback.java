/*
 * Turns any failed code-check request into a status-2 VerifyCodeResponse on the presenter's bus;
 * that response has no member, so it carries no token.
 */
package password;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class VerifyCodeErrorCallback implements ApiRequest.ErrorListener {
    final FindPasswordPresenter handler;

    VerifyCodeErrorCallback(FindPasswordPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        // Status 2 with no message: no answer came.
        handler.bus.post(new VerifyCodeResponse(2, ""));
    }
}
