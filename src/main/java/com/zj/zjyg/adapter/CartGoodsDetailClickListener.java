/*
 * Opens the goods detail screen for one cart goods when its view is tapped, passing the goods'
 * resource id and the cart adapter's context.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.HomeAdBean;

class CartGoodsDetailClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	final HomeAdBean goods;
	CartGoodsDetailClickListener(ShopCartAdapter adapter, HomeAdBean goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	public void onClick(View view) {
		GoodsDetailActivity.start(adapter.context, goods.getResourceId());
	}
}
