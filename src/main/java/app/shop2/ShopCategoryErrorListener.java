/*
 * On a Volley failure of the category call, posts a ShopCategoryResponse with status 2 and no
 * category list.
 */
package app.shop2;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class ShopCategoryErrorListener implements ApiRequest.ErrorListener {

    final ShopController controller;

    ShopCategoryErrorListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new ShopCategoryResponse(2));
    }
}
