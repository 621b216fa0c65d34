/*
 * Reacts to a pay-channel choice. Re-selecting the current channel, or picking a view that
 * channelFromViewId maps to 0, does nothing. Otherwise the group checks the view and requestPay
 * receives the view id and the channel.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.zj.zjyg.view.PayRadioGroup;

class PayChannelCheckListener implements PayRadioGroup.PayRadioGroupListener {
    final PayActivity activity;

    PayChannelCheckListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(PayRadioGroup group, int checkedId) {
        if (activity.checkedPayChannelId == checkedId) {
            return;
        }
        int channel = activity.channelFromViewId(checkedId);
        if (channel == 0) {
            return;
        }
        group.check(checkedId);
        Log.i("devtrace", "selectPayId = " + activity.checkedPayChannelId + " checkedId = " + checkedId);
        activity.requestPay(checkedId, channel);
    }
}
