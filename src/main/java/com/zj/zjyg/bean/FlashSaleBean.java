/*
 * Read-only sale item with BigDecimal price and beforePrice and int counts for goodsNumber and
 * urchaseQuantity.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class FlashSaleBean {
    private int sellerGoodsId;
    private String goodsName;
    private String goodsImg;
    private BigDecimal price;
    private BigDecimal beforePrice;
    /**
     * endTime is a String here, unlike the long times in the other beans, so it must be parsed
     * before it can be compared with a clock value.
     */
    private String endTime;
    private int goodsNumber;
    private int urchaseQuantity;

    public int getSellerGoodsId() {
        return sellerGoodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getBeforePrice() {
        return beforePrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public int getUrchaseQuantity() {
        return urchaseQuantity;
    }
}
