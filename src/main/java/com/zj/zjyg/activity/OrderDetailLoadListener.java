/*
 * Callback for the order-detail request; the loader is hidden first on every path. A result code
 * of 200 shows the content, parses the data into an OrderDetail and passes it to both the status
 * and detail fragments. Any other code, or a network error, shows the empty layout.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

class OrderDetailLoadListener implements ApiRequest.HttpCallback<ResultBean> {
    final OrderDetailActivity activity;

    OrderDetailLoadListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (response.getResultCode() == 200) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            OrderDetail detail = JsonUtils.fromJson(response.getData(), OrderDetail.class);
            activity.statusFragment.showOrderDetail(detail);
            activity.detailFragment.showOrder(detail);
        } else {
            // The content layout is not hidden here, so its visibility stays as it was.
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
