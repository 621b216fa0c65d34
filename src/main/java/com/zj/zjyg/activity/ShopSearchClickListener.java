/*
 * Opens search within this shop. It reuses the shop's id, minimum amount and delivery fee from the
 * intent that started the shop screen, and a missing float defaults to 0.
 */
package com.zj.zjyg.activity;

import android.view.View;

class ShopSearchClickListener implements android.view.View.OnClickListener {

    final ShopActivity activity;

    ShopSearchClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchInShopActivity.start(activity,
                activity.getIntent().getStringExtra("id"),
                activity.getIntent().getFloatExtra("listmoney", 0.0F),
                activity.getIntent().getFloatExtra("delivery_fee", 0.0F));
    }
}
