/*
 * On a Volley failure of the SELLER_DETAIL call, posts a ShopDetailResponse with status 2 and a
 * null seller.
 */
package app.shop2;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class ShopDetailErrorListener implements ApiRequest.ErrorListener {

    final ShopController controller;

    ShopDetailErrorListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new ShopDetailResponse(2));
    }
}
