/*
 * Callback handed to the RedPackageAdapter that RedPackageListCallback builds; onUseCoupon and
 * onNoUseClick both have empty bodies, so taps in that list do nothing here.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.adapter.RedPackageAdapter;

import java.math.BigDecimal;

class RedPackageItemListener implements RedPackageAdapter.RedPackageCallback {
    final RedPackageListCallback callback;

    RedPackageItemListener(RedPackageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUseCoupon(int couponId, BigDecimal discount) {
    }

    @Override
    public void onNoUseClick() {
    }
}
