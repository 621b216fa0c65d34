/*
 * Read-only Serializable record of icon, mark, int site and BigDecimal actMoney; every field type
 * is serializable, so Java serialization writes it whole.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvsModel implements Serializable {
    private String icon;
    private String mark;
    private int site;
    private BigDecimal actMoney;

    public String getIcon() {
        return icon;
    }

    public String getMark() {
        return mark;
    }

    public int getSite() {
        return site;
    }

    public BigDecimal getActMoney() {
        return actMoney;
    }
}
