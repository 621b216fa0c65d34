/*
 * Event holding the parameters for the SELLER_DETAIL GET request.
 */
package app.shop2;

import java.util.Map;

import base.BaseRequest;

public class ShopDetailRequest extends BaseRequest {
    public ShopDetailRequest(Map<String, String> param) {
        super(param);
    }
}
