/*
 * Read-only pair of a name and an img_r string.
 */
package com.zj.zjyg.bean;

public class SortModel {
    private String name;
    private String img_r;

    public String getName() {
        return name;
    }

    public String getImg_r() {
        return img_r;
    }
}
