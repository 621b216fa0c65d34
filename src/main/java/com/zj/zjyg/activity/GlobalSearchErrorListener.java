/*
 * On a failed global search request, hides the activity's loading indicator and shows a
 * network-error toast; the error itself is not inspected.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class GlobalSearchErrorListener implements ApiRequest.ErrorListener {
    final GlobalSearchResultActivity activity;

    GlobalSearchErrorListener(GlobalSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showToast("网络错误");
    }
}
