/*
 * Outcome of creating an order. orderId holds the reply's raw data string on code 200 and stays
 * null for codes 1 and 2.
 */
package app.order;

import base.BaseResult;

public class CreateOrderResponse extends BaseResult {
    public String orderId;

    public CreateOrderResponse(int code, String message, String orderId){
        super(code, message);
        this.orderId = orderId;
    }

    public CreateOrderResponse(int code, String message){
        super(code, message);
    }
}
