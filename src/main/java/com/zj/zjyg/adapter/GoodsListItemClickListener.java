/*
 * Opens the goods detail screen, using the adapter's context, for the goods this row was bound to
 * when tapped.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.Goods;

class GoodsListItemClickListener implements View.OnClickListener {
	final GoodsListAdapter adapter;
	final Goods goods;

	GoodsListItemClickListener(final GoodsListAdapter adapter, final Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View view) {
		GoodsDetailActivity.start(this.adapter.context, goods.getId());
	}
}
