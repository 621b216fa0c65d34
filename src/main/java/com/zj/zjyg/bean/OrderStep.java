/*
 * Read-only Serializable record of an int type, title, mark and long updateTime; every field type
 * is serializable.
 */
package com.zj.zjyg.bean;

import java.io.Serializable;

public class OrderStep implements Serializable {
    private int type;
    private String title;
    private String mark;
    private long updateTime;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMark() {
        return mark;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
