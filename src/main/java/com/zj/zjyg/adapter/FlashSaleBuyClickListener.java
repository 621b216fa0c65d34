/*
 * Opens the goods detail page for a flash-sale item when its buy button is tapped, but only while
 * the owning adapter is in type 0; other types ignore the tap.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.FlashSaleBean;

class FlashSaleBuyClickListener implements View.OnClickListener {

    final FlashSaleAdapter owner;
    final FlashSaleBean flashSale;

    FlashSaleBuyClickListener(FlashSaleAdapter owner, FlashSaleBean flashSale) {

        this.owner = owner;
        this.flashSale = flashSale;
    }

    @Override
    public void onClick(View v) {
        if (owner.type == 0) {
            GoodsDetailActivity.start(owner.context, flashSale.getSellerGoodsId());
        }
    }
}
