/*
 * Click handler that opens the login screen from the order list with request code 1001, which
 * marks this launch in the fragment's result callback.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.activity.LoginActivity;

class OrderListLoginClickListener implements View.OnClickListener {
	final OrderListFragment fragment;

	OrderListLoginClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.startActivityForResult(intent, 1001);
	}
}
