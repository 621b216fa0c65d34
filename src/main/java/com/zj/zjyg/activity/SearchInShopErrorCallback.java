/*
 * Network-error handler for SearchInShopActivity that hides the loading state and shows a
 * network-error toast, leaving the result list as it was.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class SearchInShopErrorCallback implements ApiRequest.ErrorListener {
    final SearchInShopActivity activity;

    SearchInShopErrorCallback(SearchInShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showToast("网络错误");
    }
}
