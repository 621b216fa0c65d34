/*
 * Read-only goods entry inside a SpecialGroupModel, with seller and delivery terms alongside the
 * goods. buyNum is the only field with a setter, so it alone can change after filling.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class SpecialGoodsModel {
    private int goodsId;
    private int sellerId;
    private String businessName;
    private String goodsName;
    private String goodsImg;
    /**
     * price is a String as in HomeAdBean, but deliveryMinAmount is a BigDecimal while HomeAdBean's
     * is a String, so copying it across needs toString and a null check.
     */
    private String price;
    private String unit;
    private int buyNum;
    private float deliveryFee;
    private BigDecimal deliveryMinAmount;
    private int deliveryRadius;
    private String mapCode;
    private String promotionName;
    private int urchaseQuantity;

    public int getGoodsId() {
        return goodsId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Stores any int, with no range check and no limit taken from urchaseQuantity.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public BigDecimal getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public int getDeliveryRadius() {
        return deliveryRadius;
    }

    public String getMapCode() {
        return mapCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getUrchaseQuantity() {
        return urchaseQuantity;
    }
}
