/*
 * Passes the Alipay helper's success callback on to CommonPayActivity, which then runs
 * finishOnPaySuccess.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.pay.AliPayHandler;

class CommonPayListener implements AliPayHandler.PayHelperListener {
    
    final CommonPayActivity  act;
    CommonPayListener(CommonPayActivity act) {
        this.act = act;
    }
    @Override
    public void onPaySuccess() {
        act.finishOnPaySuccess();
    }
}
