/*
 * Bus event carrying the parameters for the order-comment call.
 */
package app.order;

import java.util.Map;

import base.BaseRequest;

public class AppraiseOrderRequest extends BaseRequest {
    public AppraiseOrderRequest(Map<String, String> params){
        super(params);
    }
}
