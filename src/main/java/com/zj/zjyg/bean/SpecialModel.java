/*
 * Read-only top level of a nested structure: a title and image, then SpecialGroupModel groups,
 * each holding SpecialGoodsModel entries.
 */
package com.zj.zjyg.bean;

import java.util.List;

public class SpecialModel {
    private String title;
    private String imgUrl;
    private List<SpecialGroupModel> specialGroups;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<SpecialGroupModel> getSpecialGroups() {
        return specialGroups;
    }
}
