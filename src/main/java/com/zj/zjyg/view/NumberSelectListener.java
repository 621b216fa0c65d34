package com.zj.zjyg.view;

import app.ui.shop.GoodsCountDialog;

/**
 * Shows the count chosen in the dialog and reports it.
 */
class NumberSelectListener implements GoodsCountDialog.CountConfirmListener {
    final EditCountLayout layout;

    NumberSelectListener(EditCountLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCountSelected(int count) {
        layout.setSelectedNum(count);
        if (layout.textChangeListener != null) {
            layout.textChangeListener.onCountChanged(count);
        }
    }
}
