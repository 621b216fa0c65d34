/*
 * Asks for confirmation before a goods is removed from the cart. A tap shows a light Holo dialog
 * whose confirm button runs GoodsDeleteConfirmListener with this listener's adapter, shop and
 * goods; cancel just closes it.
 */
package com.zj.zjyg.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SelectedGoodsBean;

class GoodsDeleteClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	final SelectedGoodsBean shop;
	final HomeAdBean goods;
	GoodsDeleteClickListener(ShopCartAdapter adapter, SelectedGoodsBean shop, HomeAdBean goods) {
		this.adapter = adapter;
		this.shop = shop;
		this.goods = goods;
	}

	public void onClick(View view) {
		AlertDialog alert = new AlertDialog.Builder(adapter.context, AlertDialog.THEME_HOLO_LIGHT)
				.setMessage("确认删除此商品！")
				.setPositiveButton("确认", new GoodsDeleteConfirmListener(this))
				.setNegativeButton("取消", null)
				.create();
		alert.show();
	}
}
