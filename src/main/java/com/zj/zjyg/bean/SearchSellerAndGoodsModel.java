/*
 * Read-only seller search result whose matching goods come as a list of SearchModel; the list
 * stays null if it was never filled.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;
import java.util.List;

public class SearchSellerAndGoodsModel {
    private int sellerId;
    private String name;
    private String logo;
    private String mark;
    private String deliveryTime;
    /**
     * deliveryFee and deliveryMinAmount are BigDecimal here, while HomeAdBean keeps a float fee
     * and a String minimum, so moving them across needs floatValue and toString.
     */
    private BigDecimal deliveryFee;
    private BigDecimal deliveryMinAmount;
    private boolean isBeyond;
    private List<SearchModel> searchModels;

    public int getSellerId() {
        return sellerId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMark() {
        return mark;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public BigDecimal getDeliveryMinAmount() {
        return deliveryMinAmount;
    }

    public boolean isBeyond() {
        return isBeyond;
    }

    public List<SearchModel> getSearchModels() {
        return searchModels;
    }
}
