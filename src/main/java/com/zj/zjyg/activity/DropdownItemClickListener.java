/*
 * Handles a pick in the delivery time dialog by copying the chosen entry into the order screen's
 * dropdown text and then closing the dialog.
 */
package com.zj.zjyg.activity;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /**
     * Only its order field is used, which holds the screen's views, delivery times and dialog.
     */
    final PreOrderClickListener dialogHolder;

    DropdownItemClickListener(PreOrderClickListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes deliveryTimes directly, the array the dialog lists.
        dialogHolder.order.dropdownText.setText(dialogHolder.order.deliveryTimes[i]);
        dialogHolder.order.dialog.dismiss();
    }
}
