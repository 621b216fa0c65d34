/*
 * Bus event carrying the parameters for the create-order call.
 */
package app.order;

import java.util.Map;

import base.BaseRequest;

public class CreateOrderRequest extends BaseRequest {
    public CreateOrderRequest(Map<String, String> params){
        super(params);
    }
}
