/*
 * Toggles a cart shop between display and edit mode and rebuilds only that row's goods views
 * through bindShopGoods.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.bean.SelectedGoodsBean;

class ShopEditClickListener implements View.OnClickListener {
	final SelectedGoodsBean shop;
	final ShopCartAdapter adapter;
	final ShopCartAdapter.ShopCartViewHolder holder;
	ShopEditClickListener(ShopCartAdapter adapter, SelectedGoodsBean shop, ShopCartAdapter.ShopCartViewHolder holder) {
		this.adapter = adapter;
		this.shop = shop;
		this.holder = holder;
	}

	public void onClick(View view) {
		// Edit mode is on when selectedShops maps this id to the current name. Turning it on
		// stores the name, and turning it off removes the entry, so the next getView keeps the
		// same mode.
		if (shop.getShopName().equals(adapter.selectedShops.get(Integer.valueOf(shop.getShopId())))) {
			adapter.selectedShops.remove(Integer.valueOf(shop.getShopId()));
			adapter.bindShopGoods(shop, false, holder);
		} else {
			adapter.selectedShops.put(Integer.valueOf(shop.getShopId()), shop.getShopName());
			adapter.bindShopGoods(shop, true, holder);
		}
	}
}
