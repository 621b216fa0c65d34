/*
 * Turns any Volley failure of the code-check call into a CheckCodeResponse with status 2 and an
 * empty message on the main-thread bus.
 */
package app.register;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class CheckCodeErrorListener implements ApiRequest.ErrorListener {

    final RegisterController controller;

    CheckCodeErrorListener(RegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new CheckCodeResponse(2,""));
    }


}
