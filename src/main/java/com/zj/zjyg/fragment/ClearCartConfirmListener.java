/*
 * Clears the shop cart once the user confirms, posting the request through the fragment reached
 * via the click listener that opened the dialog.
 */
package com.zj.zjyg.fragment;

import android.content.DialogInterface;

import cart.ClearShopCartRequest;

class ClearCartConfirmListener implements DialogInterface.OnClickListener {
    final ClearCartClickListener parent;
    ClearCartConfirmListener(ClearCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored because this listener is only attached to the positive
        // button.
        parent.fragment.requestManager.post(new ClearShopCartRequest());
    }
}
