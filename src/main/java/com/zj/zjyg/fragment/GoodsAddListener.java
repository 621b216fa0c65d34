/*
 * Turns an add-to-cart tap in the goods list into an insert request, converting the Goods into a
 * HomeAdBean through the fragment first.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.adapter.GoodsListAdapter;
import com.zj.zjyg.bean.Goods;

import cart.InsertGoodsRequest;

class GoodsAddListener implements GoodsListAdapter.OnAddCartListener {
    final ShopGoodsFragment fragment;
    GoodsAddListener(ShopGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddToCart(Goods goods) {
        fragment.requestManager.post(new InsertGoodsRequest(fragment.toHomeAdBean(goods)));
    }
}
