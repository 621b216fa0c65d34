/*
 * Opens the shop's screen when its name in the cart is tapped, passing the shop id as text, the
 * name, the minimum delivery amount as a float and the delivery fee.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.bean.SelectedGoodsBean;

class ShopNameClickListener implements View.OnClickListener {
	final SelectedGoodsBean shop;
	final ShopCartAdapter adapter;
	ShopNameClickListener(ShopCartAdapter adapter, SelectedGoodsBean shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	public void onClick(View view) {
		ShopActivity
				.start(adapter.context, shop.getShopId() + "", shop.getShopName(), shop.getDeliveryMinAmount().floatValue(), shop.getDeliveryFee());
	}
}
