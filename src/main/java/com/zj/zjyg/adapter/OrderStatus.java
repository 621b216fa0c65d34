/*
 * Order states, each pairing the status text shown for an order with a shorter action text, read
 * through getStatusValue and getDealValue.
 */
package com.zj.zjyg.adapter;

public enum OrderStatus {
    ORDER_TO_RECEIVE("待接单","接单"),//待接单
    ORDER_TO_DELIVER("待发货","发货"),//待发货
    ORDER_DELIVERED("已发货","已发货"),//已发货
    ORDER_RETURN("已退货","同意"),//已退货
    ORDER_FINISHED("已完成","完成"),//已完成
    ORDER_CLOSED("已关闭","关闭"),//已关闭
    ORDER_UNKNOW("未知类型","未知")//未知
    ;

    private String dealValue;
    private String statusValue;

    /**
     * Takes status text first and action text second, the reverse of the field declaration order.
     */
    private OrderStatus(String statusValue, String dealValue) {
        this.statusValue = statusValue;
        this.dealValue = dealValue;
    }

    public String getDealValue() {
        return dealValue;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
