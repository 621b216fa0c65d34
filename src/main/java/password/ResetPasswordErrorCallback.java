/*
 * Turns any failed new-password request into a status-2 ResetPasswordResponse on the presenter's
 * bus, so the screen handles refusals and failures through one event.
 */
package password;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class ResetPasswordErrorCallback implements ApiRequest.ErrorListener {
    final FindPasswordPresenter handler;

    ResetPasswordErrorCallback(FindPasswordPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        // Status 2 with no message: no answer came.
        handler.bus.post(new ResetPasswordResponse(2, ""));
    }
}
