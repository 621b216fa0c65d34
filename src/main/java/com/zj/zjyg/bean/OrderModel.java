/*
 * Read-only order summary except for orderState and orderStep, which have setters, so code holding
 * an instance can change those two codes in place while the rest stays as filled.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class OrderModel {
    private String orderId;
    private String sellerName;
    private String headImg;
    private BigDecimal amount;
    private long createTime;
    private int orderState;
    private int orderStep;
    /**
     * payType and dayPromotion are int codes whose values this class does not interpret; amount is
     * a BigDecimal.
     */
    private int payType;
    private int dayPromotion;

    public String getOrderId() {
        return orderId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderStep() {
        return orderStep;
    }

    public void setOrderStep(int orderStep) {
        this.orderStep = orderStep;
    }

    public int getPayType() {
        return payType;
    }

    public int getDayPromotion() {
        return dayPromotion;
    }
}
