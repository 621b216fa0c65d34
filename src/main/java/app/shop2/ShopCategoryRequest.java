/*
 * Event holding the parameters posted to the GOODS_CLASS_LIST endpoint.
 */
package app.shop2;

import java.util.Map;

import base.BaseRequest;

public class ShopCategoryRequest extends BaseRequest {
    public ShopCategoryRequest(Map<String, String> param) {
        super(param);
    }

}
