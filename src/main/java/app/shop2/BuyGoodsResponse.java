/*
 * Result event for order creation. The five-argument constructor sets orderNo, orderDetail and
 * payCode in that parameter order; the two-argument one leaves them null for failure statuses.
 */
package app.shop2;

import base.BaseResult;

public class BuyGoodsResponse extends BaseResult {

    public String orderDetail;
    public String orderNo;
    public String payCode;

    public BuyGoodsResponse(int resultStatus, String s, String orderNo, String orderDetail, String payCode) {
        super(resultStatus, s);
        this.orderNo = orderNo;
        this.orderDetail = orderDetail;
        this.payCode = payCode;
    }

    public BuyGoodsResponse(int resultStatus, String msg) {
        super(resultStatus, msg);
    }
}
