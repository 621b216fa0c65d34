package com.zj.zjyg.activity;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final PreOrderClickListener dialogHolder;

    DropdownItemClickListener(PreOrderClickListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes dropdownItems directly, so the popup must list that array in the same order.
        dialogHolder.order.dropdownText.setText(dialogHolder.order.dropdownItems[i]);
        dialogHolder.order.dropdownPopup.dismiss();
    }
}
