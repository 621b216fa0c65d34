/*
 * Forwards a tap on a search row's buy button to the search adapter's listener, passing the goods
 * item that row was bound to.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.bean.SearchGoodsItem;

class GoodsBuyClickListener implements View.OnClickListener {
	final SearchGoodsAdapter adapter;
	final SearchGoodsItem item;
	GoodsBuyClickListener(SearchGoodsAdapter adapter, SearchGoodsItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		adapter.listener.onGoodsSelected(item);
	}
}
