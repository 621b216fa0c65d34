/*
 * Refreshes one order in the order list after its detail is fetched.
 */
package com.zj.zjyg.fragment;

import android.util.Log;

import com.zj.zjyg.bean.OrderModel;
import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;
import app.common.JsonUtils;

class OrderListCallback implements ApiRequest.HttpCallback<ResultBean> {
    final OrderListFragment fragment;
    OrderListCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // Loading is hidden before the result is checked, so it clears on both success and
        // failure.
        fragment.hideLoading();
        Log.d("devlog", "order = " + result.getData());
        if (fragment.checkResult(result)) {
            OrderModel model = JsonUtils.fromJson(result.getData(), OrderModel.class);
            // Linear scan for the order with the returned id; only its state and step are copied
            // over, and the method returns after the first match. If no order matches, the list is
            // left unchanged and not redrawn.
            for (OrderModel order : fragment.orders) {
                if (model.getOrderId().equals(order.getOrderId())) {
                    order.setOrderState(model.getOrderState());
                    order.setOrderStep(model.getOrderStep());
                    fragment.orderAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failed request only hides the loading indicator, with no message.
        fragment.hideLoading();
    }
}
