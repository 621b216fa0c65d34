/*
 * Posts a ChangeUserNameResponse with code 2, an empty message and a null userName when Volley
 * reports a failure.
 */
package app.user;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class ChangeUserNameErrorCallback implements ApiRequest.ErrorListener {
    final UserHandler handler;

    ChangeUserNameErrorCallback(UserHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new ChangeUserNameResponse(2, ""));
    }
}
