/*
 * Groups HomeAdBean entries under an int type and a typeName; getList returns the stored list
 * itself, or null if it was never filled.
 */
package com.zj.zjyg.bean;

import java.util.List;

public class HomeAdType {
    private int type;
    private String typeName;
    private List<HomeAdBean> list;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<HomeAdBean> getList() {
        return list;
    }
}
