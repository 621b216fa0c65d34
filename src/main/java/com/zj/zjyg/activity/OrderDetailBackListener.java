/*
 * Routes the back click through onBackPressed, so it behaves like the system back key rather than
 * calling finish directly.
 */
package com.zj.zjyg.activity;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
