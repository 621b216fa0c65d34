/*
 * Handles a tap on a goods' unit label in cart edit mode by asking the adapter to load that goods'
 * detail, which may then offer a spec choice.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SelectedGoodsBean;

class GoodsUnitClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	final HomeAdBean goods;
	final SelectedGoodsBean shop;
	GoodsUnitClickListener(ShopCartAdapter adapter, HomeAdBean goods, SelectedGoodsBean shop) {
		this.adapter = adapter;
		this.goods = goods;
		this.shop = shop;
	}

	public void onClick(View view) {
		adapter.loadGoodsDetail(goods.getResourceId(), shop, goods);
	}
}
