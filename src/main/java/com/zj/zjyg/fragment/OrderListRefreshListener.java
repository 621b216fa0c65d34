/*
 * On pull-to-refresh, marks the orders for reload and calls showOrders, unless the fragment's
 * refreshing flag is set. OrderListLoadCallback clears that flag when a response arrives.
 */
package com.zj.zjyg.fragment;

import android.widget.ListView;

import com.zj.zjyg.view.pulltorefresh.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final OrderListFragment fragment;

	OrderListRefreshListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!fragment.refreshing) {
			fragment.needsReload = true;
			fragment.showOrders();
		}
	}
}
