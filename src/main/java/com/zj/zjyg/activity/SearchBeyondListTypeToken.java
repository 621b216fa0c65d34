/*
 * Gson type token for ArrayList<SearchSellerAndGoodsModel>, used by GlobalSearchLoadListener to
 * decode the "beyondLists" array.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

import java.util.ArrayList;

class SearchBeyondListTypeToken extends TypeToken<ArrayList<SearchSellerAndGoodsModel>> {
    final GlobalSearchLoadListener parent;

    SearchBeyondListTypeToken(GlobalSearchLoadListener parent) {
        this.parent = parent;
    }
}
