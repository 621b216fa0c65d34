/*
 * Posts a FeedbackResponse with code 2 and an empty message when Volley reports a failure.
 */
package app.user;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class FeedbackErrorCallback implements ApiRequest.ErrorListener {
    final UserHandler handler;

    FeedbackErrorCallback(UserHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new FeedbackResponse(2, ""));
    }
}
