/*
 * Comment-list event; params form the POST body and the result listener reads withPictures back.
 */
package app.shop2;

import java.util.Map;

import base.BaseRequest;

public class ShopCommentRequest extends BaseRequest {
    public boolean withPictures;

    public ShopCommentRequest(Map<String, String> param, boolean withPictures) {
        super(param);
        this.withPictures = withPictures;
    }
}
