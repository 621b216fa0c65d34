/*
 * Read-only detail of one goods item with its seller: contact and location fields, delivery terms,
 * image and detail text lists, GoodsArgument properties and SkuItem specs. Each SkuItem can be
 * passed to HomeAdBean's SkuItem constructor to become a cart line.
 */
package com.zj.zjyg.bean;

import java.util.List;

public class SellerGoodsDetail {
    private int sellerId;
    private String sellerName;
    private String sellerImg;
    private String sellerAddr;
    private String sellerTel;
    private String mapCode;
    /**
     * deliveryFee as float and deliveryMinAmount as String match the types of HomeAdBean's setters
     * exactly.
     */
    private float deliveryFee;
    private String deliveryMinAmount;
    private String goodsName;
    /**
     * Each list getter returns the stored list itself, or null when that field was never filled.
     */
    private List<String> goodsImgs;
    private List<String> goodsDetails;
    private List<GoodsArgument> goodsPropertys;
    private List<SkuItem> skuItems;

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerImg() {
        return sellerImg;
    }

    public String getSellerAddr() {
        return sellerAddr;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public String getMapCode() {
        return mapCode;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public String getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<String> getGoodsImgs() {
        return goodsImgs;
    }

    public List<String> getGoodsDetails() {
        return goodsDetails;
    }

    public List<GoodsArgument> getGoodsPropertys() {
        return goodsPropertys;
    }

    public List<SkuItem> getSkuItems() {
        return skuItems;
    }
}
