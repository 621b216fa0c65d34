/*
 * Outcome event: 200 for success, 1 for server rejection, 2 for request failure.
 */
package app.order;

import base.BaseResult;

public class CancelOrderResponse extends BaseResult {
    public CancelOrderResponse(int code, String message){
        super(code, message);
    }
}
