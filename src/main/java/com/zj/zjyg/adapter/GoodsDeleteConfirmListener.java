/*
 * Carries out a confirmed cart removal by asking the cart listener to drop the goods by its
 * resource id.
 */
package com.zj.zjyg.adapter;

import android.content.DialogInterface;

class GoodsDeleteConfirmListener implements DialogInterface.OnClickListener {
	final GoodsDeleteClickListener dialogOwner;
	GoodsDeleteConfirmListener(GoodsDeleteClickListener dialogOwner) {
		this.dialogOwner = dialogOwner;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The size counts zero-count goods too. At one goods or fewer, the shop's entry in the
		// edit-mode map is cleared first.
		if (dialogOwner.shop.getList().size() <= 1) {
			dialogOwner.adapter.selectedShops.remove(Integer.valueOf(dialogOwner.shop.getShopId()));
		}
		dialogOwner.adapter.listener.removeGoods(dialogOwner.goods.getResourceId());
	}
}
