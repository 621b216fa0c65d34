/*
 * Opens the goods detail screen with the item's id when a search row itself is tapped. The buy
 * button on that row has its own listener.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.SearchGoodsItem;

class GoodsItemClickListener implements View.OnClickListener {

	final SearchGoodsAdapter adapter;
	final SearchGoodsItem item;
	GoodsItemClickListener(SearchGoodsAdapter adapter, SearchGoodsItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		GoodsDetailActivity.start(adapter.context, item.getId());
	}
}
