/*
 * Posts an UpdatePwdResponse with code 2, an empty message and a null password when Volley reports
 * a failure.
 */
package app.user;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class UpdatePwdErrorCallback implements ApiRequest.ErrorListener {
    final UserHandler handler;

    UpdatePwdErrorCallback(UserHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new UpdatePwdResponse(2, ""));
    }
}
