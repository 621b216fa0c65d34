/*
 * Posts a ShopCommentResponse with status 2, null comments and a false flag when the COMMENT_LIST
 * call fails in Volley.
 */
package app.shop2;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class ShopCommentErrorListener implements ApiRequest.ErrorListener {

    final ShopController controller;

    ShopCommentErrorListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new ShopCommentResponse(2));
    }
}
