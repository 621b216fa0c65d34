package com.zj.zjyg.pay;

import android.view.View;

/**
 * unifiedorder_btn: asks for a prepay id in the background.
 */
class UnifiedOrderListener implements View.OnClickListener {
    final WxPayActivity activity;

    UnifiedOrderListener(WxPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new PrepayTask().execute();
    }
}
