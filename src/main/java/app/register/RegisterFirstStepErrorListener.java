/*
 * Reports a Volley failure of the REG_STEP2 call, including a timeout after its single 25-second
 * attempt, as a RegisterFirstStepResponse with status 2 and no message.
 */
package app.register;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class RegisterFirstStepErrorListener implements ApiRequest.ErrorListener {

    final RegisterController controller;

    RegisterFirstStepErrorListener(RegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new RegisterFirstStepResponse(2,""));
    }
}
