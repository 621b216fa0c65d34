/*
 * Click handler fixed at construction to one fragment, bean and row holder. On each click it asks
 * the TwoImgFragment to add the bean to the cart. It then redraws the holder's first count view
 * and first decrement view from bean.getBuyNum(), which is read after the cart call.
 */
package com.zj.zjyg.fragment.homePage;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;

class OneIncrementListener implements View.OnClickListener {

    final TwoImgFragment fragment;
    final HomeAdBean bean;
    final HomeAdAdapter.BannerViewHolder holder;

    OneIncrementListener(TwoImgFragment fragment, HomeAdBean bean, HomeAdAdapter.BannerViewHolder holder) {
        this.fragment = fragment;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.i("peng", "one_add");
        fragment.addToCart(bean);
        fragment.setBuyNumText(holder.foodCountOne, holder.foodCountDecOne, bean.getBuyNum());
    }
}
