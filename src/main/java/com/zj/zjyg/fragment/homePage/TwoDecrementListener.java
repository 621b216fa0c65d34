/*
 * Click handler fixed at construction to one fragment, bean and row holder. On each click it asks
 * the TwoImgFragment to remove the bean from the cart. It then redraws the holder's second count
 * view and second decrement view from bean.getBuyNum(), which is read after the cart call.
 */
package com.zj.zjyg.fragment.homePage;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.adapter.HomeAdAdapter;
import com.zj.zjyg.bean.HomeAdBean;

class TwoDecrementListener implements View.OnClickListener {

    final TwoImgFragment fragment;
    final HomeAdBean bean;
    final HomeAdAdapter.BannerViewHolder holder;

    TwoDecrementListener(TwoImgFragment fragment, HomeAdBean bean, HomeAdAdapter.BannerViewHolder holder) {
        this.fragment = fragment;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.i("peng", "two_dec");
        fragment.removeFromCart(bean);
        fragment.setBuyNumText(holder.foodCountTwo, holder.foodCountDecTwo, bean.getBuyNum());
    }
}
