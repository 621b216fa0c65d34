/*
 * Selection handler for in-shop search results: the chosen item is converted with toHomeAd and
 * posted as an InsertGoodsRequest through the activity's requestManager, reached via the owning
 * callback.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.adapter.SearchGoodsAdapter;
import com.zj.zjyg.bean.SearchGoodsItem;

import cart.InsertGoodsRequest;

class SearchGoodsItemListener implements SearchGoodsAdapter.OnGoodsSelectedListener {
    final SearchInShopCallback callback;
    SearchGoodsItemListener(SearchInShopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGoodsSelected(SearchGoodsItem item) {
        callback.activity.requestManager.post(new InsertGoodsRequest(callback.activity.toHomeAd(item)));
    }
}
