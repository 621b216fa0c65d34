/*
 * Posts a CreateOrderResponse with code 2, an empty message and no orderId when Volley reports a
 * failure.
 */
package app.order;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class CreateOrderErrorCallback implements ApiRequest.ErrorListener {
    final OrderHandler handler;

    CreateOrderErrorCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new CreateOrderResponse(2,""));
    }
}
