/*
 * Click handler for a goods row's add-to-cart button. Goods flagged as multi-spec open the detail
 * screen through the adapter's context. All other goods are passed straight to the adapter's
 * OnAddCartListener.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.Goods;

class AddCartClickListener implements View.OnClickListener {
	final GoodsListAdapter adapter;
	final Goods goods;

	AddCartClickListener(final GoodsListAdapter adapter, final Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View view) {
		if (goods.isMultiSpec()) {
			GoodsDetailActivity.start(this.adapter.context, goods.getId());
		} else {
			adapter.listener.onAddToCart(goods);
		}
	}
}
