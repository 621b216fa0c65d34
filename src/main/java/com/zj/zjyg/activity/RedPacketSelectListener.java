/*
 * Applies the red packet picked in the dialog to the order screen's labels. Index 0 clears the
 * choice and shows the full totalAmount. Any other index subtracts the packet's amount from the
 * total and shows what is left, unless nothing would be left to pay.
 */
package com.zj.zjyg.activity;

import app.ui.shop.RedPackageDialog;
import app.common.MathUtils;

import java.math.BigDecimal;

class RedPacketSelectListener implements RedPackageDialog.RedPackageSelectCallback {

    final PreOrderClickListener dialogHolder;

    RedPacketSelectListener(PreOrderClickListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onRedPackageSelected(int index, BigDecimal amount) {
        // Index 0 means no red packet, so the label shows how many packets can be used and the
        // deductions reset.
        if (index == 0) {
            dialogHolder.order.selectedRedPacketIndex = 0;
            dialogHolder.order.redPacketText.setText("有" + dialogHolder.order.redPacketCount + "张可用红包");
            dialogHolder.order.redPacketDeductText.setText("0.0");
            dialogHolder.order.totalDeductText.setText("0.0");
            dialogHolder.order.payableText.setText("" + dialogHolder.order.totalAmount);
            dialogHolder.order.payText.setText("待付:￥" + dialogHolder.order.totalAmount);
        } else {
            // For example, a total of 30 and a packet of 5 give a newTotal of 25, which is shown
            // as both payable and due.
            double newTotal = MathUtils.subtract2(dialogHolder.order.totalAmount.doubleValue(), amount.doubleValue());
            // A packet that would bring the amount due to zero or below is refused, and the
            // earlier choice and labels stay as they were.
            if (newTotal <= 0.0) {
                dialogHolder.order.showToast("不可用");
            } else {
                dialogHolder.order.selectedRedPacketIndex = index;
                dialogHolder.order.redPacketText.setText(amount + "元红包");
                dialogHolder.order.redPacketDeductText.setText("- ￥" + amount);
                dialogHolder.order.totalDeductText.setText("- ￥" + amount);
                dialogHolder.order.payableText.setText("￥" + newTotal);
                dialogHolder.order.payText.setText("待付:￥" + newTotal);
            }
        }
    }
}
