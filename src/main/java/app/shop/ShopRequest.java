/*
 * Bus event carrying the parameters for the seller-list call.
 */
package app.shop;

import java.util.Map;

import base.BaseRequest;

public class ShopRequest extends BaseRequest {
    public ShopRequest(Map<String, String> params){
        super(params);
    }
}
