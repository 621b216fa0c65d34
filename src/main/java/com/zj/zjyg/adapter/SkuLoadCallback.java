/*
 * Handles the goods-detail response requested by ShopCartAdapter.loadGoodsDetail for a cart goods
 * whose unit was tapped, and either opens a spec dialog or explains why it can't.
 */
package com.zj.zjyg.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;

import app.common.ApiRequest;
import app.common.JsonUtils;
import app.ui.shop.GoodsSkuDialog;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SelectedGoodsBean;
import com.zj.zjyg.bean.SellerGoodsDetail;

class SkuLoadCallback implements ApiRequest.HttpCallback<ResultBean> {
	final HomeAdBean goods;
	final SelectedGoodsBean shop;
	final ShopCartAdapter adapter;
	SkuLoadCallback(ShopCartAdapter adapter, SelectedGoodsBean shop, HomeAdBean goods) {
		this.adapter = adapter;
		this.shop = shop;
		this.goods = goods;
	}

	public void onSuccess(ResultBean result) {
		// Any result code other than 200 is ignored with no message. Only a failed request shows
		// the error toast.
		if (result.getResultCode() == 200) {
			SellerGoodsDetail detail = JsonUtils.fromJson(result.getData(), SellerGoodsDetail.class);
			// A spec dialog needs at least two sku items, since one item leaves nothing to switch
			// to. The first goods image becomes its picture, and the dialog is kept in
			// adapter.skuDialog.
			if ((detail.getSkuItems() != null) && (detail.getSkuItems().size() >= 2)) {
				adapter.skuDialog = new GoodsSkuDialog(adapter.context, true, detail.getSkuItems(), (String) detail.getGoodsImgs().get(0), new HomeAdCartListener(this));
				adapter.skuDialog.showDialog();
			} else {
				Toast.makeText(adapter.context, "没有更多产品可选", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onError(VolleyError error) {
		Toast.makeText(adapter.context, "请求失败", Toast.LENGTH_SHORT).show();
	}
}
