package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class ReChargeConditionBean {
    private int id;
    private BigDecimal price;
    private int couponGroupId;
    private BigDecimal discountPrice;
    private String couponPrice;
    private String disountMark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getCouponGroupId() {
        return couponGroupId;
    }

    public void setCouponGroupId(int couponGroupId) {
        this.couponGroupId = couponGroupId;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDisountMark() {
        return disountMark;
    }

    public void setDisountMark(String disountMark) {
        this.disountMark = disountMark;
    }
}
