/*
 * Scrolls the order status scroll view all the way down each time it is run.
 */
package com.zj.zjyg.fragment;

import android.view.View;

class OrderStatusScrollRunnable implements Runnable {
    final OrderStatusFragment fragment;
    OrderStatusScrollRunnable(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
