/*
 * Routes order-list adapter actions to the list fragment held by the given OrderListLoadCallback:
 * actions that carry a code are submitted, and plain actions load the order's detail.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.adapter.OrderActionCallback;

class PageForwarder implements OrderActionCallback {
    final OrderListLoadCallback target;
    PageForwarder(OrderListLoadCallback callback) {
        this.target = callback;
    }

    @Override
    public void onOrderActionWithCode(String orderId, int code) {
        target.fragment.submitOrderAction(orderId, code);
    }

    @Override
    public void onOrderAction(String orderId) {
        target.fragment.loadOrderDetail(orderId);
    }
}
