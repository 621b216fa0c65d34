/*
 * Read-only record of a bought card: money as BigDecimal, times as long, states and types as int
 * codes. Only getters exist and no constructor takes values, so fields keep their defaults (0,
 * null) unless filled by reflection. VipCardBean has the same fields plus isNewCard and exposes
 * setters instead.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class BuyCardRecordVO {
    private String id;
    /**
     * price, amount and discount are BigDecimal, so compare them with compareTo: equals also
     * compares scale, and 10.0 does not equal 10.00 under equals.
     */
    private BigDecimal price;
    private int payChannel;
    private long beginTime;
    private long endTime;
    private long accountTime;
    private long buyTime;
    private BigDecimal amount;
    private BigDecimal discount;
    private int cardStep;
    private int effectiveDay;
    private int isAccount;
    private int state;
    private int cardType;
    private int canBuy;
    private String mark;
    private String name;

    public String getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getAccountTime() {
        return accountTime;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public int getCardStep() {
        return cardStep;
    }

    public int getEffectiveDay() {
        return effectiveDay;
    }

    public int getIsAccount() {
        return isAccount;
    }

    public int getState() {
        return state;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }
}
