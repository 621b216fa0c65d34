/*
 * Turns any failed login request into a status-2 LoginResponse on the presenter's bus, so
 * subscribers get one event type for every outcome.
 */
package login;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class LoginErrorCallback implements ApiRequest.ErrorListener {
    final LoginPresenter handler;

    LoginErrorCallback(LoginPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        // Status 2 with no message: no answer came.
        handler.bus.post(new LoginResponse(2, ""));
    }
}
