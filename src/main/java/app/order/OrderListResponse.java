/*
 * Outcome of the order-list call. orders is filled only by the three-argument constructor, which
 * is used on code 200, and stays null otherwise.
 */
package app.order;

import com.zj.zjyg.bean.OrderModel;

import java.util.List;

import base.BaseResult;

public class OrderListResponse extends BaseResult {
    public List<OrderModel> orders;

    public OrderListResponse(int code, String message, List<OrderModel> orders){
        super(code, message);
        this.orders = orders;
    }

    public OrderListResponse(int code, String message){
        super(code, message);
    }
}
