/*
 * Toggles balance payment on PayActivity: a selected check mark cancels via cancelOrder, otherwise
 * the order amount is weighed against roundedFee.
 */
package com.zj.zjyg.activity;

import android.view.View;

import app.common.MathUtils;

class PayCheckClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayCheckClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.balanceCheckImage.isSelected()) {
            activity.cancelOrder();
        } else {
            // rest = amount − fee; e.g. amount 30.00 and fee 50.00 give rest −20.0, so
            // needPayAmount becomes 20.0 and queryOrderStatus runs, while rest ≥ 0 just hides the
            // payment channels.
            double rest = MathUtils.subtract2(activity.orderDetail.getAmount().doubleValue(), activity.roundedFee);
            if (rest >= 0) {
                activity.balanceCheckImage.setSelected(true);
                activity.payChannelGroup.setVisibility(View.GONE);
                activity.needFeeLayout.setVisibility(View.GONE);
            } else {
                activity.needPayAmount = Math.abs(rest);
                activity.queryOrderStatus();
            }
        }
    }
}
