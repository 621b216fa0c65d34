/*
 * Refreshes the order detail when the status scroll view is pulled to the top; reaching the bottom
 * does nothing.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.view.widget.XScrollView;

class OrderStatusScrollListener implements XScrollView.ScrollListener {
    final OrderStatusFragment fragment;
    OrderStatusScrollListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollBottom() {

    }

    @Override
    public void onScrollTop() {
        fragment.refreshOrderDetail();
    }
}
