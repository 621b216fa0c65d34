/*
 * Handles a tap on a whole flash-sale row and opens the goods detail page. In type 0 it does
 * nothing if the item is out of stock or if the time captured at bind is after its end time. Any
 * other type always opens the page, and an end time that fails to parse opens nothing.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.bean.FlashSaleBean;

import java.text.ParseException;
import java.util.Date;

class FlashSaleItemClickListener implements View.OnClickListener {

    final FlashSaleAdapter owner;
    final FlashSaleBean flashSale;
    final Date openTime;

    FlashSaleItemClickListener(FlashSaleAdapter owner, FlashSaleBean flashSale, Date openTime) {
        this.owner = owner;
        this.flashSale = flashSale;
        this.openTime = openTime;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.type == 0 &&
                    (flashSale.getGoodsNumber() == 0 ||
                            openTime.compareTo(owner.dateFormat.parse(flashSale.getEndTime())) == 1)) {
                return;
            } else {
                GoodsDetailActivity.start(owner.context, flashSale.getSellerGoodsId());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
