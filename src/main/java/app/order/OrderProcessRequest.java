/*
 * Bus event for changing an order's state. OrderHandler matches status against 23 or 24 to pick
 * the URL, and orderId is echoed back on success.
 */
package app.order;

import java.util.Map;

import base.BaseRequest;

public class OrderProcessRequest extends BaseRequest {
    public int status;
    public String orderId;

    public OrderProcessRequest(Map<String, String> params, int status, String orderId){
        super(params);
        this.status = status;
        this.orderId = orderId;
    }
}
