/*
 * Posts a ShopResponse with code 2 and a null sellers list when Volley reports a failure.
 */
package app.shop;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class ShopErrorCallback implements ApiRequest.ErrorListener {
    final ShopHandler handler;

    ShopErrorCallback(ShopHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new ShopResponse(2));
    }
}
