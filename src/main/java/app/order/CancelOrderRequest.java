/*
 * Bus event carrying the parameters for the cancel-order call.
 */
package app.order;

import java.util.Map;

import base.BaseRequest;

public class CancelOrderRequest extends BaseRequest {
    public CancelOrderRequest(Map<String, String> params){
        super(params);
    }
}
