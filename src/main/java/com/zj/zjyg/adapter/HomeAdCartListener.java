/*
 * Turns a SKU picked in the SKU dialog into a new cart entry. The SKU is combined with the shop
 * and goods held by the owning callback, and its quantity is capped. The shop is then dropped from
 * the adapter's selected shops, and the entry goes to the adapter's listener together with the
 * goods' resource id.
 */
package com.zj.zjyg.adapter;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SkuItem;
import app.common.MathUtils;
import app.ui.shop.GoodsSkuDialog;

class HomeAdCartListener implements GoodsSkuDialog.SkuSelectListener {
    final SkuLoadCallback owner;

    HomeAdCartListener(SkuLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuSelected(SkuItem newSku) {
        HomeAdBean tempBean = new HomeAdBean(newSku);
        tempBean.setShopId(this.owner.shop.getShopId());
        tempBean.setShopName(this.owner.shop.getShopName());

        tempBean.setDeliveryMinAmount("" + MathUtils.round(this.owner.shop.getDeliveryMinAmount().doubleValue(), 2));
        tempBean.setGoodsName(this.owner.goods.getGoodsName());
        tempBean.setImgUrl(this.owner.goods.getImgUrl());

        // A value of -1 means no cap; otherwise the smaller value wins, e.g. cap 3 and buy number
        // 5 give 3.
        if (tempBean.getUrchaseQuantity() != -1) {
            tempBean.setBuyNum(tempBean.getUrchaseQuantity() < this.owner.goods.getBuyNum() ? tempBean.getUrchaseQuantity() : this.owner.goods.getBuyNum());
        } else {
            tempBean.setBuyNum(this.owner.goods.getBuyNum());
        }

        this.owner.adapter.selectedShops.remove(Integer.valueOf(this.owner.shop.getShopId()));
        this.owner.adapter.listener.onSkuChanged(tempBean, this.owner.goods.getResourceId());
    }
}
