/*
 * Mutable per-shop group of selected goods: shop id and name, delivery terms, a total price, a
 * last insert time and a list of HomeAdBean lines. Every field has a plain getter and setter, and
 * none of them checks or derives anything.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;
import java.util.List;

public class SelectedGoodsBean {
    private int shopId;
    private String shopName;
    private float deliveryFee;
    private BigDecimal deliveryMinAmount;
    private BigDecimal totalPrice;
    private long lastInsertTime;
    private List<HomeAdBean> list;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public void setDeliveryMinAmount(BigDecimal deliveryMinAmount) {
        this.deliveryMinAmount = deliveryMinAmount;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /**
     * Only stores the value; nothing here sums the list, so code that changes the lines must set
     * the total again.
     */
    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getLastInsertTime() {
        return lastInsertTime;
    }

    public void setLastInsertTime(long lastInsertTime) {
        this.lastInsertTime = lastInsertTime;
    }

    public List<HomeAdBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public void setList(List<HomeAdBean> list) {
        this.list = list;
    }
}
