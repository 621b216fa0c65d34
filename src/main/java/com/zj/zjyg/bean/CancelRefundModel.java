/*
 * Mutable pair of an int id and a reson string, each with a plain getter and setter.
 */
package com.zj.zjyg.bean;

public class CancelRefundModel {
    private int id;
    private String reson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }
}
