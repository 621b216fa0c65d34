/*
 * Adds goods to the cart once the user picks a SKU in the SKU dialog. It wraps the SKU in a
 * HomeAdBean and fills in shop, goods, delivery and image data from the activity's
 * sellerGoodsDetail and firstImageUrl. It then posts an InsertGoodsRequest through the activity's
 * request manager. sellerGoodsDetail must already be loaded, because it is read without a check.
 */
package com.zj.zjyg.activity;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SkuItem;

import cart.InsertGoodsRequest;
import app.ui.shop.GoodsSkuDialog;

class GoodsDetailSkuClickListener implements GoodsSkuDialog.SkuSelectListener {
    final GoodsDetailActivity activity;

    GoodsDetailSkuClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuSelected(SkuItem sku) {
        HomeAdBean homeAdBean = new HomeAdBean(sku);
        homeAdBean.setShopId(activity.sellerGoodsDetail.getSellerId());
        homeAdBean.setShopName(activity.sellerGoodsDetail.getSellerName());
        homeAdBean.setDeliveryMinAmount(activity.sellerGoodsDetail.getDeliveryMinAmount());
        homeAdBean.setGoodsName(activity.sellerGoodsDetail.getGoodsName());
        homeAdBean.setImgUrl(activity.firstImageUrl);
        homeAdBean.setDeliveryFee(activity.sellerGoodsDetail.getDeliveryFee());// 配送费
        Log.d("mytest", "homeAdBean: " + activity.sellerGoodsDetail.getDeliveryFee());
        // oldPriceValue on the activity always holds the last selected SKU's old price.
        activity.oldPriceValue = sku.getOldPrice();
        // Promotion data is copied only when the SKU has a promotion name and a quantity other
        // than -1. Otherwise the tag is hidden and the bean keeps what HomeAdBean(sku) set.
        if (sku.getPromotionName() != null && sku.getUrchaseQuantity() != -1) {
            activity.promotionTag.setVisibility(View.VISIBLE);
            homeAdBean.setUrchaseQuantity(sku.getUrchaseQuantity());
            homeAdBean.setPromotionName(sku.getPromotionName());
        } else {
            activity.promotionTag.setVisibility(View.GONE);
        }
        activity.requestManager.post(new InsertGoodsRequest(homeAdBean, false));
    }
}
