/*
 * Handles the payment-completion response in PayActivity: on success it hides loading and opens
 * OrderDetailActivity for the order even when checkResult rejects the result, adding a timeout
 * toast in that case; a network error only toasts and finishes, without opening the order.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class PayCompleteCallback implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;

    PayCompleteCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        activity.hideLoading();
        if (!activity.checkResult(resultBean)) {
            activity.showToast("请求超时，请到对应的订单列表确认");
        }

        //跳转到订单
        OrderDetailActivity.startOrderDetail(activity, activity.orderDetail.getOrderId());
        activity.finish();

    }

    @Override
    public void onError(VolleyError error) {
        activity.showToast("操作失败");
        activity.finish();
    }
}
