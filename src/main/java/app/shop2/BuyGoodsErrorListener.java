/*
 * Reports a Volley failure of the CREATE_ORDER call as a BuyGoodsResponse with status 2, an empty
 * message and null order fields.
 */
package app.shop2;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class BuyGoodsErrorListener implements ApiRequest.ErrorListener {

    final ShopController controller;

    BuyGoodsErrorListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new BuyGoodsResponse(2, ""));
    }
}
