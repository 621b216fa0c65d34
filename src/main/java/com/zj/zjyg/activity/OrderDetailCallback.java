/*
 * Handles the order-detail response for PayActivity: an accepted result is parsed into
 * OrderDetail, stored on the activity and shown through showOrder, while a rejected result or a
 * network error toasts and finishes the screen.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

class OrderDetailCallback implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;

    OrderDetailCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        if (activity.checkResult(response)) {
            Log.d("mytest", "orderDetail: " + response.getData());
            // Later steps read this same field: PayBalanceCallback, PayCheckClickListener and
            // PayCompleteCallback all use activity.orderDetail.
            activity.orderDetail = JsonUtils.fromJson(response.getData(), OrderDetail.class);
            activity.showOrder();
        } else {
            activity.showToast(response.getMsg());
            activity.finish();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showToast("操作失败");
        activity.finish();
    }
}
