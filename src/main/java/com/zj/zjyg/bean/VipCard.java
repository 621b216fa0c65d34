/*
 * Read-only card offer: int id, BigDecimal price and discount, int codes for cardType and canBuy,
 * name, mark and effectiveDay. It shares these names with VipCardBean and BuyCardRecordVO but has
 * no purchase times or state.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class VipCard {
    private int id;
    private BigDecimal price;
    private int cardType;
    private String name;
    private String mark;
    private BigDecimal discount;
    private int effectiveDay;
    private int canBuy;

    public int getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getCardType() {
        return cardType;
    }

    public String getName() {
        return name;
    }

    public String getMark() {
        return mark;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public int getEffectiveDay() {
        return effectiveDay;
    }

    public int getCanBuy() {
        return canBuy;
    }
}
