/*
 * Whole-row click handler for a search result that opens the seller's shop screen with the seller
 * id as text, the name, the minimum order and the delivery fee, and ignores taps on sellers beyond
 * the delivery range. Its logic matches MoreShopClickListener.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

class ShopClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchSellerAndGoodsModel model;

    ShopClickListener(SearchResultAdapter adapter, SearchSellerAndGoodsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (!model.isBeyond()) {
            // Both amounts are converted with floatValue, so they must be non-null for a seller
            // within range.
            ShopActivity.start(adapter.context, model.getSellerId() + "", model.getName(),
                    model.getDeliveryMinAmount().floatValue(), model.getDeliveryFee().floatValue());
        }
    }
}
