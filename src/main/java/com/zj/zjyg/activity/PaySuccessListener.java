/*
 * Callback for a payment request. After hiding the loader, a response that passes checkResult
 * opens the order detail for the current order and closes the pay screen. A network error only
 * shows a failure toast and keeps the user on the pay screen.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class PaySuccessListener implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;

    PaySuccessListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            OrderDetailActivity.startOrderDetail(activity, activity.orderDetail.getOrderId());
            activity.finish();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showToast("网络请求失败！");
    }
}
