/*
 * Handles the minus button of the second goods in a two-goods row: the adapter takes one unit off
 * the goods and notifies the cart listener, then the second slot's count and minus button are
 * redrawn, and both are hidden once the buy number reaches zero.
 */
package com.zj.zjyg.adapter;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.bean.SpecialGoodsModel;

class TwoDecClickListener implements View.OnClickListener {
    final SpecialGoodsAdapter adapter;

    final SpecialGoodsModel goods;
    final SpecialGoodsAdapter.TwoGoodsViewHolder holder;

    TwoDecClickListener(SpecialGoodsAdapter adapter, SpecialGoodsModel two, SpecialGoodsAdapter.TwoGoodsViewHolder twoGoodsHolder) {
        this.adapter = adapter;

        this.goods = two;

        this.holder = twoGoodsHolder;
    }

    @Override
    public void onClick(View v) {
        Log.i("li", "two_dec");
        this.adapter.removeGoods(this.goods);
        this.adapter.updateCountViews(this.holder.twoCount, this.holder.twoDecButton, this.goods.getBuyNum());
    }
}
