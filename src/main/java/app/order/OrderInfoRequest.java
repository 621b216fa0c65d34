/*
 * Bus event carrying the parameters for the order-detail call.
 */
package app.order;

import java.util.Map;

import base.BaseRequest;

public class OrderInfoRequest extends BaseRequest {
    public OrderInfoRequest(Map<String, String> params){
        super(params);
    }
}
