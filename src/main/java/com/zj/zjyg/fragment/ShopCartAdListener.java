/*
 * Turns shop cart adapter events into cart requests. Each add, subtract, SKU change, removal and
 * count update becomes a request object posted through the fragment's requestManager. Checkout is
 * the exception: it first checks the login state.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;

import com.zj.zjyg.activity.LoginActivity;
import com.zj.zjyg.adapter.ShopCartAdapter;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.HomeAdBean;

import java.util.ArrayList;

import cart.DecreaseGoodsRequest;
import cart.DeleteGoodsRequest;
import cart.InsertGoodsRequest;
import cart.UpdateBuyNumRequest;
import cart.UpdateGoodsRequest;

class ShopCartAdListener implements ShopCartAdapter.ShopCartListener {
    final ShopCartFragment fragment;
    ShopCartAdListener(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addGoods(HomeAdBean ad) {
        // Add and subtract post one step each as separate request types; setting an exact count
        // goes through updateGoodsCount instead.
        fragment.requestManager.post(new InsertGoodsRequest(ad));
    }

    @Override
    public void subtractGoods(HomeAdBean ad) {
        fragment.requestManager.post(new DecreaseGoodsRequest(ad));
    }

    @Override
    public void onSkuChanged(HomeAdBean ad, int oldGoodsId) {
        // The old goods id is passed along with the new bean so the cart entry for the previous
        // SKU can be matched.
        fragment.requestManager.post(new UpdateGoodsRequest(oldGoodsId, ad));
    }

    @Override
    public void removeGoods(int resId) {
        // Removal needs only the resource id, not the whole bean.
        fragment.requestManager.post(new DeleteGoodsRequest(resId));
    }

    @Override
    public void openCheckout(String shopId, ArrayList<CateModel> items, float minAmount,float deliveryfee) {
        // Without a login the user gets a "please log in first" toast and the login screen, and no
        // order is submitted; after logging in, checkout has to be tapped again.
        if (!ZJApplication.getInstance().isLoggedIn()) {
            fragment.showToast("请先登录");
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        } else {
            fragment.submitOrder(shopId, items, minAmount,deliveryfee);
        }
    }

    @Override
    public void updateGoodsCount(HomeAdBean ad, int count) {
        fragment.requestManager.post(new UpdateBuyNumRequest(ad, count));
    }
}
