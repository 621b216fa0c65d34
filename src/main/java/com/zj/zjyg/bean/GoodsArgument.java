/*
 * Read-only name and value pair; SellerGoodsDetail holds a list of these.
 */
package com.zj.zjyg.bean;

public class GoodsArgument {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
