/*
 * Posts a CategoryResponse with code 2 and no list or categoryId when Volley reports a failure.
 */
package app.shop;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class CategoryErrorCallback implements ApiRequest.ErrorListener {
    final ShopHandler handler;

    CategoryErrorCallback(ShopHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {
        handler.bus.post(new CategoryResponse(2));
    }
}
