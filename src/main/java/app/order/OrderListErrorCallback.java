/*
 * Posts an OrderListResponse with code 2, an empty message and a null orders list when Volley
 * reports a failure.
 */
package app.order;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class OrderListErrorCallback implements ApiRequest.ErrorListener {
    final OrderHandler handler;

    OrderListErrorCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new OrderListResponse(2, ""));
    }
}
