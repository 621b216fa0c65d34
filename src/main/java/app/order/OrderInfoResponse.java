/*
 * Outcome of the order-detail call. detail is set only on code 200 and stays null for codes 1 and
 * 2.
 */
package app.order;

import com.zj.zjyg.bean.OrderDetail;

import base.BaseResult;

public class OrderInfoResponse extends BaseResult {
    public OrderDetail detail;

    public OrderInfoResponse(int code, String message, OrderDetail detail){
        super(code, message);
        this.detail = detail;
    }

    public OrderInfoResponse(int code, String message){
        super(code, message);
    }
}
