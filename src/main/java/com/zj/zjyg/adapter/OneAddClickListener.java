/*
 * Handles the plus button of the first goods in a two-goods row: the adapter adds one unit, which
 * it refuses with a toast when the goods is out of delivery range, and then the slot's count and
 * minus button are redrawn from the goods' buy number.
 */
package com.zj.zjyg.adapter;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.bean.SpecialGoodsModel;

class OneAddClickListener implements View.OnClickListener {
    final SpecialGoodsAdapter adapter;

    final SpecialGoodsModel goods;
    final SpecialGoodsAdapter.TwoGoodsViewHolder holder;

    OneAddClickListener(SpecialGoodsAdapter adapter, SpecialGoodsModel one, SpecialGoodsAdapter.TwoGoodsViewHolder twoGoodsHolder) {
        this.adapter = adapter;
        this.goods = one;
        this.holder = twoGoodsHolder;
    }

    @Override
    public void onClick(View v) {
        Log.i("li", "one_add");
        this.adapter.addGoods(goods);
        this.adapter.updateCountViews(holder.oneCount, this.holder.oneDecButton, this.goods.getBuyNum());
    }

}
