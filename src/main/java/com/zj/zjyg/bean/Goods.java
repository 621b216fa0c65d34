/*
 * Read-only goods row: ids, name, image, BigDecimal price, unit, saledInMonth count, promotion
 * name, urchaseQuantity and a multi-spec flag.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class Goods {
    private int id;
    private int sellerId;
    private String goodsName;
    private String goodsImg;
    private BigDecimal price;
    private String unit;
    private int saledInMonth;
    private String promotionName;
    private int urchaseQuantity;
    /**
     * The getter is named isMultiSpec(), so tools that follow JavaBeans naming see a property
     * called multiSpec, while tools that read fields by name see isMultiSpec.
     */
    private boolean isMultiSpec;

    public int getId() {
        return id;
    }

    public int getSellerId() {
        return sellerId;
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

    public String getUnit() {
        return unit;
    }

    public int getSaledInMonth() {
        return saledInMonth;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getUrchaseQuantity() {
        return urchaseQuantity;
    }

    public boolean isMultiSpec() {
        return isMultiSpec;
    }
}
