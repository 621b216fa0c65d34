/*
 * Starts payment for the shown order with its day promotion, then finishes the current activity.
 */
package com.zj.zjyg.fragment;

import android.view.View;

import com.zj.zjyg.activity.PayActivity;
import com.zj.zjyg.bean.OrderDetail;

class PayClickListener implements View.OnClickListener {
    final OrderStatusFragment fragment;
    final OrderDetail detail;
    PayClickListener(OrderStatusFragment fragment, OrderDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        PayActivity.startPayFromOrder(fragment.getActivity(),
                fragment.orderId, detail.getDayPromotion());
        // Finishing here takes the order status screen off the back stack once the payment screen
        // has been started.
        fragment.getActivity().finish();
    }
}
