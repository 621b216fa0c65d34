/*
 * Posts an OrderProcessResponse with code 2, an empty message and a null orderId when Volley
 * reports a failure.
 */
package app.order;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class OrderProcessErrorCallback implements ApiRequest.ErrorListener {
    final OrderHandler handler;

    OrderProcessErrorCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new OrderProcessResponse(2, ""));
    }
}
