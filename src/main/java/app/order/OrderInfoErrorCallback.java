package app.order;

import ap.x_2;

import app.common.ApiRequest;

class OrderInfoErrorCallback implements ApiRequest.ErrorListener {
    final OrderHandler handler;

    OrderInfoErrorCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(x_2 error) {
        // Code 2 with an empty message; detail stays null.
        handler.bus.post(new OrderInfoResponse(2, ""));
    }
}
