/*
 * Handles the seller list reply for the shop list screen. The loading view is hidden, the data is
 * parsed into sellers using ShopListTypeToken, and then either the list or an empty view is shown.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.adapter.SellerListAdapter;
import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class ShopListCallback implements ApiRequest.HttpCallback<ResultBean> {

    final ShopListActivity activity;

    ShopListCallback(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        activity.hideLoading();
        if (activity.checkResult(resultBean)) {
            List sellerData = (List) JsonUtils.fromJson(resultBean.getData(), (new ShopListTypeToken(this)).getType());
            // Old sellers are cleared on every accepted reply, so an empty result shows no
            // leftover shops.
            activity.sellers.clear();
            if (sellerData != null && sellerData.size() > 0) {
                activity.sellers.addAll(sellerData);
                // A new adapter is built on each reply over the same sellers list.
                activity.adapter = new SellerListAdapter(activity, activity.sellers);
                activity.listView.setAdapter(activity.adapter);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            } else {
                activity.showEmptyView();
                activity.emptyText.setText("不存在相关店铺");
            }
        } else {
            // A result that fails checkResult shows the empty view but leaves its text as it was.
            activity.showEmptyView();
        }
    }

    @Override
    public void onError(VolleyError requestError) {
        activity.hideLoading();
        activity.showEmptyView();
    }
}
