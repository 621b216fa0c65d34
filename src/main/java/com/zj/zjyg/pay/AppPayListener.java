package com.zj.zjyg.pay;

import android.view.View;

/**
 * appay_btn: hands the signed pay request to WeChat.
 */
class AppPayListener implements View.OnClickListener {
    final WxPayActivity activity;

    AppPayListener(WxPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPayRequest();
    }
}
