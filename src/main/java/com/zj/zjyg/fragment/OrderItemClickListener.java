/*
 * Opens the order detail screen for a tapped row, passing that order's id and waiting for result
 * code 1010.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zj.zjyg.activity.OrderDetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
		// Positions are offset by one, so tapping position 1 reads orders index 0.
		intent.putExtra("orderid", fragment.orders.get(position - 1).getOrderId());
		fragment.startActivityForResult(intent, 1010);
	}
}
