/*
 * Network-error handler for SearchActivity that hides the loading state and toasts that the
 * request failed, changing nothing else on screen.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class SearchErrorCallback implements ApiRequest.ErrorListener {

    final SearchActivity activity;

    SearchErrorCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showToast("请求失败");
    }
}
