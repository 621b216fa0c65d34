/*
 * Reports any Volley failure of the REG_STEP1 registration call as a RegisterResponse with status
 * 2 and an empty message.
 */
package app.register;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class RegisterErrorListener implements ApiRequest.ErrorListener {

    final RegisterController controller;

    RegisterErrorListener(RegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new RegisterResponse(2, ""));
    }
}
