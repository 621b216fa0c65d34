/*
 * Turns one shop's cart contents into checkout rows and hands them to the cart adapter's listener
 * when the shop's checkout text is tapped. Each goods with a nonzero count becomes one CateModel
 * carrying the shop id, price, count, name, id, unit and image.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SelectedGoodsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener {
	final SelectedGoodsBean shop;
	final ShopCartAdapter adapter;
	CheckoutClickListener(ShopCartAdapter adapter, SelectedGoodsBean shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	public void onClick(View view) {
		List<HomeAdBean> goodsList = shop.getList();
		ArrayList<CateModel> cateModels = new ArrayList<>();
		// Goods with a buy count of zero, which the cart view hides, are skipped.
		for (HomeAdBean goods : goodsList) {
			if (goods.getBuyNum() == 0) {
				continue;
			}
			CateModel cateModel = new CateModel();
			cateModel.setSellerId(Integer.valueOf(shop.getShopId()));
			cateModel.setPrice(new BigDecimal(goods.getPrice()));
			cateModel.setBuyNum(goods.getBuyNum());
			cateModel.setGoodsName(goods.getGoodsName());
			cateModel.setGoodsId(goods.getResourceId());
			cateModel.setUnit(goods.getUnit());
			cateModel.setImageUrl(goods.getImgUrl());
			cateModels.add(cateModel);
		}
		// If every goods has a zero count, the list passed on is empty. The shop id goes out as a
		// decimal string and the minimum amount as a float.
		adapter.listener.openCheckout(shop.getShopId() + "", cateModels, shop.getDeliveryFee(), shop.getDeliveryMinAmount().floatValue());
	}
}
