/*
 * Read-only search result row for one goods item: goods fields as in Goods, plus sellerName,
 * specificationName and allSaled.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class SearchGoodsItem {
    private int id;
    private int sellerId;
    private String sellerName;
    private String goodsName;
    private String goodsImg;
    /**
     * price is a BigDecimal here, while HomeAdBean stores price as a String, so copying one into
     * the other needs toString, with a null check first.
     */
    private BigDecimal price;
    private String specificationName;
    private int allSaled;
    private String promotionName;
    private int urchaseQuantity;

    public int getId() {
        return id;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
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

    public String getSpecificationName() {
        return specificationName;
    }

    public int getAllSaled() {
        return allSaled;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getUrchaseQuantity() {
        return urchaseQuantity;
    }
}
