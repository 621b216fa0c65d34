/*
 * Read-only coupon record: BigDecimal price and useConditions, long begin and end times, tel, and
 * two boolean flags.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class CouponBean {
    private int id;
    private BigDecimal price;
    private String couponItemName;
    private BigDecimal useConditions;
    private long beginTime;
    private long endTime;
    private String tel;
    /**
     * Booleans default to false, so a record whose flags were never filled reads as neither
     * expired nor used; isExpire and isUsed return the stored fields and do not compute anything
     * from endTime.
     */
    private boolean isExpire;
    private boolean isUsed;

    public int getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getCouponItemName() {
        return couponItemName;
    }

    public BigDecimal getUseConditions() {
        return useConditions;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTel() {
        return tel;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public boolean isUsed() {
        return isUsed;
    }
}
