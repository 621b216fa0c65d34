/*
 * Read-only pair of an int goodsId and a name string.
 */
package com.zj.zjyg.bean;

public class SearchModel {
    private int goodsId;
    private String name;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }
}
