/*
 * Read-only pair of an int id and a className string.
 */
package com.zj.zjyg.bean;

public class GoodsClass {
    private int id;
    private String className;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
