/*
 * Read-only record of a String id, BigDecimal price and int payChannel code.
 */
package com.zj.zjyg.bean;

import java.math.BigDecimal;

public class RechargeRecord {
    private String id;
    private BigDecimal price;
    private int payChannel;

    public String getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getPayChannel() {
        return payChannel;
    }
}
