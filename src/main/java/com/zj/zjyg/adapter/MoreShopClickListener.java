/*
 * Click handler for a search result's "more" text: it opens the seller's shop with the seller id
 * as text, the name, the minimum order amount and the delivery fee, and it does nothing for a
 * seller beyond the delivery range.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.ShopActivity;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

class MoreShopClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchSellerAndGoodsModel model;

    MoreShopClickListener(SearchResultAdapter adapter, SearchSellerAndGoodsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (!model.isBeyond()) {
            // The two amounts are converted with floatValue, so both must be non-null for a seller
            // within range.
            ShopActivity.start(adapter.context, model.getSellerId() + "", model.getName(),
                    model.getDeliveryMinAmount().floatValue(), model.getDeliveryFee().floatValue());
        }
    }
}
