/*
 * Click handler bound to one coupon row that passes the coupon's id and price to the owning
 * adapter's RedPackageCallback; the adapter attaches it only in use mode.
 */
package com.zj.zjyg.adapter;

import android.view.View;

import com.zj.zjyg.bean.CouponBean;

class RedPackageUseListener implements View.OnClickListener {
    final RedPackageAdapter adapter;
    final CouponBean coupon;

    RedPackageUseListener(RedPackageAdapter adapter, CouponBean coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onUseCoupon(coupon.getId(), coupon.getPrice());
    }
}
