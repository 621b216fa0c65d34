/*
 * Dialog button handler for ActivityPreOrder that ignores which button was pressed and always
 * calls resetPrices on the order screen.
 */
package com.zj.zjyg.activity;

import android.content.DialogInterface;

class PreOrderDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityPreOrder order;

    PreOrderDialogClickListener(ActivityPreOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        order.resetPrices();
    }
}
