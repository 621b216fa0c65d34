/*
 * On a failed history request, hides the loader, shows the empty view and a network-error toast,
 * so the screen does not stay in a loading state.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class RedPackageErrorListener implements ApiRequest.ErrorListener {
    final HistoryRedPackageActivity activity;

    RedPackageErrorListener(HistoryRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showEmptyView();
        activity.showToast("网络错误");
    }
}
