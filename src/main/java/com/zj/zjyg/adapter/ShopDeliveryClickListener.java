/*
 * Opens the shop's screen from the buy-again link, which shows when a cart's total is below the
 * shop's minimum. It passes the id as text, the name, the minimum amount as a float and the
 * delivery fee.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.bean.SelectedGoodsBean;

class ShopDeliveryClickListener implements View.OnClickListener {
	final SelectedGoodsBean shop;
	final ShopCartAdapter adapter;

	ShopDeliveryClickListener(ShopCartAdapter adapter, SelectedGoodsBean shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	public void onClick(View view) {
		ShopActivity.start(adapter.context, shop.getShopId() + "", shop.getShopName(), shop.getDeliveryMinAmount().floatValue(), shop.getDeliveryFee());
	}
}
