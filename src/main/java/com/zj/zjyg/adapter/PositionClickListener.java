/*
 * Passes the row position captured at creation to the address adapter listener's onSetDefault when
 * the view is tapped.
 */
package com.zj.zjyg.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final int position;
	final AddressListAdapter holder;
	PositionClickListener(AddressListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		holder.listener.onSetDefault(position);
	}
}
