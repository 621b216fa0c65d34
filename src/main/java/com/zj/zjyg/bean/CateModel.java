/*
 * Fully mutable goods line: id, name, image, price, buy count, seller and unit, each with a getter
 * and setter that store without checks. It implements Serializable and every field is an int,
 * String or BigDecimal, all serializable, so Java serialization can write an instance whole.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CateModel implements Serializable {
    private int goodsId;
    private String goodsName;
    private String imageUrl;
    private BigDecimal price;
    private int buyNum;
    private int sellerId;
    private String unit;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Stores any int, including zero or negative counts; there is no range check here.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
