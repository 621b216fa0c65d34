/*
 * Callback for the payment follow-up request. Any server response, accepted or rejected, opens the
 * order detail for the current order and closes the pay screen. A rejected one first shows a long
 * toast pointing the user to the order list. A network error only shows a toast and stays on the
 * screen.
 */
package com.zj.zjyg.activity;

import android.widget.Toast;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class PayTimeoutListener implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;

    PayTimeoutListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (!activity.checkResult(response)) {
            Toast.makeText(activity, "请求超时,请到订单列表确认", Toast.LENGTH_LONG).show();
        }
        OrderDetailActivity.startOrderDetail(activity, activity.orderDetail.getOrderId());
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        Toast.makeText(activity, "网络请求失败, 请到订单列表确认!", Toast.LENGTH_LONG).show();
    }
}
