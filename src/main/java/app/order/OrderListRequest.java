/*
 * Bus event carrying the parameters for the order-list call.
 */
package app.order;

import java.util.Map;

import base.BaseRequest;

public class OrderListRequest extends BaseRequest {
    public OrderListRequest(Map<String, String> params){
        super(params);
    }
}
