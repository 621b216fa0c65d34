/*
 * Click handler that runs SearchInShopActivity.doSearch on each click, ignoring which view was
 * clicked.
 */
package com.zj.zjyg.activity;

import android.view.View;

class SearchInShopClickListener implements View.OnClickListener {
    final SearchInShopActivity activity;

    SearchInShopClickListener(SearchInShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doSearch();
    }
}
