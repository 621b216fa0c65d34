/*
 * Network-error handler for RedPackageActivity's coupon list: it hides loading, switches to the
 * empty state and toasts that the request failed.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class RedPackageErrorCallback implements ApiRequest.ErrorListener {
    final RedPackageActivity activity;

    RedPackageErrorCallback(RedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showEmpty();
        activity.showToast("请求失败");
    }
}
