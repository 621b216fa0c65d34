/*
 * Posts a GoodsResponse with status 2 and a null goodsList when the GOODS call fails in Volley.
 */
package app.shop2;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class GoodsErrorListener implements ApiRequest.ErrorListener {

    final ShopController controller;

    GoodsErrorListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new GoodsResponse(2));
    }
}
