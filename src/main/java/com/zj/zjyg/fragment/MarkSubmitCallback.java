/*
 * Handles the reply to an order cancellation sent by MarkSubmitListener, always clearing the
 * loading indicator first.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.activity.OrderDetailActivity;
import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;

class MarkSubmitCallback implements ApiRequest.HttpCallback<ResultBean> {
    final MarkSubmitListener parent;
    final String orderId;

    MarkSubmitCallback(MarkSubmitListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(ResultBean result) {
        parent.callback.fragment.hideLoading();
        // On success the order detail is reloaded for the cancelled order id; this cast requires
        // the fragment to be hosted by OrderDetailActivity.
        if (parent.callback.fragment.checkResult(result)) {
            ((OrderDetailActivity) parent.callback.fragment.getActivity()).loadOrderDetail(orderId);
        }
    }

    @Override
    public void onError(VolleyError error) {
        parent.callback.fragment.hideLoading();
        // Any network error only shows a network-failure toast; the order detail is not reloaded.
        parent.callback.fragment.showToast("网络请求失败！");
    }
}
