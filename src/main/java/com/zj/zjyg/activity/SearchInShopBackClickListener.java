/*
 * Back-button handler for SearchInShopActivity that finishes the activity, setting no result.
 */
package com.zj.zjyg.activity;

import android.view.View;

class SearchInShopBackClickListener implements View.OnClickListener {
    final SearchInShopActivity activity;

    SearchInShopBackClickListener(SearchInShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
