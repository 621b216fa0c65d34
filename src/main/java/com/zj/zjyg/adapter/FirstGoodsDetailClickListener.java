/*
 * Opens the detail screen for the first goods shown under a seller search result, using element 0
 * of the result's goods list.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.SearchModel;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

import java.util.List;

class FirstGoodsDetailClickListener implements View.OnClickListener {
	final SearchSellerAndGoodsModel searchModel;
	final List items;
	final SearchResultAdapter holder;
	FirstGoodsDetailClickListener(SearchResultAdapter adapter, SearchSellerAndGoodsModel searchModel, List items) {
		this.holder = adapter;
		this.searchModel=searchModel;
		this.items = items;
	}

	public void onClick(View view) {
		// When the search model reports isBeyond as true, the tap is ignored and nothing opens.
		if(!searchModel.isBeyond()){
			GoodsDetailActivity.start(holder.context, ((SearchModel)items.get(0)).getGoodsId());
		}
	}
}
