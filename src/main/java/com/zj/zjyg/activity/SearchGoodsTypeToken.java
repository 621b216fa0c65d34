/*
 * Gson TypeToken subclass pinning ArrayList<SearchGoodsItem> for SearchInShopCallback's
 * JsonUtils.fromJson call; the callback field is only stored.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SearchGoodsItem;

import java.util.ArrayList;

class SearchGoodsTypeToken extends TypeToken<ArrayList<SearchGoodsItem>> {
    final SearchInShopCallback callback;
    SearchGoodsTypeToken(SearchInShopCallback callback) {
        this.callback = callback;
    }
}
