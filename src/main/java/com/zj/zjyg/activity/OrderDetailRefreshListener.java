/*
 * Click handler that calls the order-detail activity's shareOrder, whichever view was clicked.
 */
package com.zj.zjyg.activity;

import android.view.View;

class OrderDetailRefreshListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareOrder();
    }
}
