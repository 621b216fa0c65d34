/*
 * Relays the adapter's choice from the red-package list. The dialog closes with animation, then
 * the callback receives the coupon id and amount, or id 0 and null when no coupon is used.
 */
package app.ui.shop;

import java.math.BigDecimal;

import com.zj.zjyg.adapter.RedPackageAdapter;

class RedPackageAdapterCallback implements RedPackageAdapter.RedPackageCallback {

    final RedPackageDialog outer;

    RedPackageAdapterCallback(RedPackageDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onNoUseClick() {
        outer.dialog.dismissWithAnimation();
        outer.callback.onRedPackageSelected(0, null);
    }

    @Override
    public void onUseCoupon(int id, BigDecimal couponPrice) {
        outer.dialog.dismissWithAnimation();
        outer.callback.onRedPackageSelected(id, couponPrice);
    }
}
