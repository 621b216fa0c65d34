/*
 * Posts an OrderInfoResponse with code 2, an empty message and no detail when Volley reports a
 * failure.
 */
package app.order;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class OrderInfoErrorCallback implements ApiRequest.ErrorListener {
    final OrderHandler handler;

    OrderInfoErrorCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new OrderInfoResponse(2, ""));
    }
}
