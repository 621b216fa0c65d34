/*
 * Read-only named group with a String id and a list of SpecialGoodsModel, the middle level between
 * SpecialModel and its goods.
 */
package com.zj.zjyg.bean;

import java.util.List;

public class SpecialGroupModel {
    private String specialGroupId;
    private String groupName;
    private List<SpecialGoodsModel> specialGroupGoods;

    public String getSpecialGroupId() {
        return specialGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<SpecialGoodsModel> getSpecialGroupGoods() {
        return specialGroupGoods;
    }
}
