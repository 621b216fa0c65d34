/*
 * Outcome of an order status change. orderId is set only on code 200 and stays null for codes 1
 * and 2.
 */
package app.order;

import base.BaseResult;

public class OrderProcessResponse extends BaseResult {
    public String orderId;

    public OrderProcessResponse(int code, String message, String orderId){
        super(code, message);
        this.orderId = orderId;
    }

    public OrderProcessResponse(int code, String message){
        super(code, message);
    }
}
