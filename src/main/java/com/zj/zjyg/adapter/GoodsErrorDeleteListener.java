/*
 * Removes a goods that carries an error message from the cart right away, with no confirmation,
 * through the cart listener's removeGoods.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.bean.HomeAdBean;

class GoodsErrorDeleteListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	final HomeAdBean goods;
	GoodsErrorDeleteListener(ShopCartAdapter adapter, HomeAdBean goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	public void onClick(View view) {
		adapter.listener.removeGoods(goods.getResourceId());
	}
}
