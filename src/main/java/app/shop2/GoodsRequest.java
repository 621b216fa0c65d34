/*
 * Event whose params ShopController posts to the GOODS endpoint.
 */
package app.shop2;

import java.util.Map;

import base.BaseRequest;

public class GoodsRequest extends BaseRequest {

    public GoodsRequest(Map<String, String> param) {
        super(param);
    }

    public boolean onlyAvailable;

}
