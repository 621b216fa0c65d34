/*
 * Gson type token for ArrayList<SearchSellerAndGoodsModel>, used by GlobalSearchLoadListener to
 * decode the "lists" array of a search response.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

import java.util.ArrayList;

class SearchListTypeToken extends TypeToken<ArrayList<SearchSellerAndGoodsModel>> {
    final GlobalSearchLoadListener parent;

    SearchListTypeToken(GlobalSearchLoadListener parent) {
        this.parent = parent;
    }
}
