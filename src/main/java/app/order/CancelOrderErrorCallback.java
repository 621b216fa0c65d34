/*
 * Posts a CancelOrderResponse with code 2 and an empty message when Volley reports a failure,
 * unlike the 1 used for rejections.
 */
package app.order;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class CancelOrderErrorCallback implements ApiRequest.ErrorListener {
    final OrderHandler handler;

    CancelOrderErrorCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new CancelOrderResponse(2, ""));
    }
}
