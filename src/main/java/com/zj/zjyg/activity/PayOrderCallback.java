/*
 * Confirms a payment-channel switch in PayActivity: the picked channel index becomes
 * checkedPayChannelId only when checkResult accepts the response; on rejection or network error
 * the chooser is set back to the last confirmed id.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class PayOrderCallback implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;
    /**
     * Channel id the user just picked; it is kept until the server's answer decides whether to
     * adopt it.
     */
    final int index;

    PayOrderCallback(PayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            activity.checkedPayChannelId = index;
        } else {
            // restore the previously checked channel
            activity.payChannelGroup.setCheckedId(activity.checkedPayChannelId);
            activity.payChannelGroup.refreshChecked(activity.checkedPayChannelId);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.payChannelGroup.setCheckedId(activity.checkedPayChannelId);
        activity.payChannelGroup.refreshChecked(activity.checkedPayChannelId);
    }
}
