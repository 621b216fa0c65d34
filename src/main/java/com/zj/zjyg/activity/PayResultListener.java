/*
 * Bridges AliPayHandler's finish callback to PayActivity by calling checkWxPaySuccess once the
 * payment flow reports it has finished.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.pay.AliPayHandler;

class PayResultListener implements AliPayHandler.PayHelperListener {
    final PayActivity activity;

    PayResultListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayFinished() {
        activity.checkWxPaySuccess();
    }
}
