/*
 * Handles the order list response for OrderListFragment. In every case it hides loading, ends the
 * pull-to-refresh and clears refreshing, the flag OrderListRefreshListener checks before it starts
 * another load. After a passing check it replaces the fragment's orders with the parsed list,
 * creating the adapter the first time data arrives, and switches between the list and empty views.
 * A failed check or a network error shows the empty view with a failure message.
 */
package com.zj.zjyg.fragment;

import android.view.View;

import com.zj.zjyg.adapter.OrderListAdapter;
import com.zj.zjyg.bean.OrderModel;
import com.zj.zjyg.bean.ResultBean;

import java.util.List;

import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

class OrderListLoadCallback implements ApiRequest.HttpCallback<ResultBean> {
	final OrderListFragment fragment;

	OrderListLoadCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResultBean result) {
		fragment.hideLoading();
		fragment.listView.onRefreshComplete();
		fragment.refreshing = false;
		if (fragment.checkResult(result)) {
			OrderTypeToken typeToken = new OrderTypeToken(this);
			List<OrderModel> ds = JsonUtils.fromJson(result.getData(), typeToken.getType());
			// needsReload is reset only here, after a passing result check.
			fragment.needsReload = false;
			// The existing orders list is cleared and refilled rather than replaced, because the
			// adapter holds that same list and only needs notifyDataSetChanged.
			fragment.orders.clear();
			if (ds != null && ds.size() > 0) {
				fragment.orders.addAll(ds);
				if (fragment.orderAdapter == null) {
					fragment.orderAdapter = new OrderListAdapter(fragment.getActivity(),
							fragment.orders, new PageForwarder(this));
					fragment.listView.setAdapter(fragment.orderAdapter);
				}
				fragment.orderAdapter.notifyDataSetChanged();
				fragment.emptyLayoutView.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
			} else {
				// When there are no orders, the list view's visibility is left as it was and only
				// the empty view is made visible.
				if (fragment.orderAdapter != null) {
					fragment.orderAdapter.notifyDataSetChanged();
				}
				fragment.emptyLayoutView.setVisibility(View.VISIBLE);
				fragment.emptyMessage.setText("您还没有订单");
			}
		} else {
			fragment.emptyLayoutView.setVisibility(View.VISIBLE);
			fragment.emptyMessage.setText("请求失败");
		}
	}

	@Override
	public void onError(VolleyError error) {
		fragment.hideLoading();
		fragment.listView.onRefreshComplete();
		fragment.refreshing = false;
		fragment.emptyLayoutView.setVisibility(View.VISIBLE);
		fragment.emptyMessage.setText("请求失败");
	}
}
