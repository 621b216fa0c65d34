/*
 * Turns any failed password-reset SMS-code request into a status-2 GetCodeResponse on the
 * presenter's bus, the same event type that a server refusal uses.
 */
package password;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class GetCodeErrorCallback implements ApiRequest.ErrorListener {
    final FindPasswordPresenter handler;

    GetCodeErrorCallback(FindPasswordPresenter handler) {
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        // Status 2 with no message: no answer came.
        handler.bus.post(new GetCodeResponse(2, ""));
    }
}
