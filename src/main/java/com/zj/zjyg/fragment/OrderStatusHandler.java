/*
 * Drives the order wait timer shown in OrderStatusFragment.
 */
package com.zj.zjyg.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjyg.activity.OrderDetailActivity;

class OrderStatusHandler extends Handler {
    final OrderStatusFragment fragment;
    OrderStatusHandler(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages with what equal to 1 are handled; all others are ignored.
        switch (msg.what) {
            case 1:
                // counts up once per tick; after two minutes the order detail is reloaded
                if (fragment.waitSeconds < 2 * 60) {
                    fragment.waitSeconds++;
                    String waitFormat = fragment.formatSeconds(fragment.waitSeconds);
                    Log.d("anything", "最后时间：" + waitFormat);
                    // An empty formatted value clears the status text.
                    fragment.statusValueView.setText(TextUtils.isEmpty(waitFormat) ? "" : waitFormat);
                } else {
                    fragment.stopped = true;
                    ((OrderDetailActivity)fragment.getActivity()).loadOrderDetail(fragment.orderId);
                }
                break;
        }
    }
}
