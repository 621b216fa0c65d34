/*
 * On a tap, adds the goods item through SpecialGoodsAdapter.addGoods, then refreshes the row's
 * count text and decrease button from the item's buy number.
 */
package com.zj.zjyg.adapter;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.bean.SpecialGoodsModel;

class SpecialGoodsAddToCartListener implements View.OnClickListener {

    final SpecialGoodsAdapter adapter;
    final SpecialGoodsModel goods;
    final SpecialGoodsAdapter.TwoGoodsViewHolder holder;

    SpecialGoodsAddToCartListener(SpecialGoodsAdapter adapter, SpecialGoodsModel goods, SpecialGoodsAdapter.TwoGoodsViewHolder holder) {

        this.adapter = adapter;
        this.goods = goods;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.i("alice", "two_add");
        adapter.addGoods(goods);
        // Runs after addGoods, so the buy number read here is the one that call leaves.
        adapter.updateCountViews(holder.twoCount, holder.twoDecButton, goods.getBuyNum());

    }
}
