/*
 * Groups account figures for one user: a coupon count, the last payment account, two yes/no flags
 * and two BigDecimal amounts. Each value is only stored and returned, and nothing is computed or
 * checked here.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class MyInfoVO {

    private int couponsum;
    private String lastPayAccount;
    private boolean needTruename;
    private boolean haveCard;
    /**
     * Both BigDecimal amounts stay null until set, while the int and boolean fields start at 0 and
     * false, so callers must check for null before any BigDecimal arithmetic.
     */
    private BigDecimal frozenAmount;
    private BigDecimal freeAmount;

    public int getCouponsum() {
        return couponsum;
    }

    public void setCouponsum(int couponsum) {
        this.couponsum = couponsum;
    }

    public String getLastPayAccount() {
        return lastPayAccount;
    }

    public void setLastPayAccount(String lastPayAccount) {
        this.lastPayAccount = lastPayAccount;
    }

    public boolean isNeedTruename() {
        return needTruename;
    }

    public void setNeedTruename(boolean needTruename) {
        this.needTruename = needTruename;
    }

    public boolean isHaveCard() {
        return haveCard;
    }

    public void setHaveCard(boolean haveCard) {
        this.haveCard = haveCard;
    }

    public BigDecimal getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(BigDecimal frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public BigDecimal getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(BigDecimal freeAmount) {
        this.freeAmount = freeAmount;
    }
}
