/*
 * Handles the minus button of the first goods in a two-goods row: the adapter takes one unit off
 * the goods and tells the cart listener, then the slot's count and minus button are redrawn, and
 * both are hidden once the buy number reaches zero.
 */
package com.zj.zjyg.adapter;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.bean.SpecialGoodsModel;

class OneDecClickListener implements View.OnClickListener {
    final SpecialGoodsAdapter adapter;

    final SpecialGoodsModel goods;
    final SpecialGoodsAdapter.TwoGoodsViewHolder holder;

    OneDecClickListener(SpecialGoodsAdapter adapter, SpecialGoodsModel one, SpecialGoodsAdapter.TwoGoodsViewHolder twoGoodsHolder) {
        this.adapter = adapter;

        this.goods = one;

        this.holder = twoGoodsHolder;
    }

    @Override
    public void onClick(View v) {
        Log.i("s", "one_dec");
        this.adapter.removeGoods(goods);
        this.adapter.updateCountViews(this.holder.oneCount, this.holder.oneDecButton, this.goods.getBuyNum());
    }
}
