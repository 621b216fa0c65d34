/*
 * Network-error handler for ReChargeExceriseActivity that only hides the loading state, with no
 * toast and the preset labels left as they were.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class RechargeExceriseErrorCallback implements ApiRequest.ErrorListener {
    final ReChargeExceriseActivity activity;

    RechargeExceriseErrorCallback(ReChargeExceriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
