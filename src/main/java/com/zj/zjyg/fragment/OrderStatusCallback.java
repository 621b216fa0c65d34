/*
 * Handles the reply to a confirm-receipt request from OrderStatusFragment, hiding loading first in
 * both outcomes.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.activity.OrderDetailActivity;
import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;

class OrderStatusCallback implements ApiRequest.HttpCallback<ResultBean> {
    final OrderStatusFragment.ConfirmReceiptClickListener callback;

    OrderStatusCallback(OrderStatusFragment.ConfirmReceiptClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResultBean result) {
        callback.fragment.hideLoading();
        // On success the fragment's current order detail is reloaded through the host, which must
        // be an OrderDetailActivity.
        if (callback.fragment.checkResult(result)) {
            ((OrderDetailActivity)callback.fragment.getActivity()).loadOrderDetail(callback.fragment.orderId);
        }
    }

    @Override
    public void onError(VolleyError error) {
        callback.fragment.hideLoading();
        // On error a network-failure toast is shown.
        callback.fragment.showToast("网络请求失败！");
    }
}
