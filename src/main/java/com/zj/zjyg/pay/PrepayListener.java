package com.zj.zjyg.pay;

import android.view.View;

/**
 * appay_pre_btn: builds and signs the pay request from the prepay id.
 */
class PrepayListener implements View.OnClickListener {
    final WxPayActivity activity;

    PrepayListener(WxPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buildPayRequest();
    }
}
