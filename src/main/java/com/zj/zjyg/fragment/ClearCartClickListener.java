/*
 * Asks for confirmation before clearing the shop cart: the positive button hands off to
 * ClearCartConfirmListener, and the negative button has no listener, so it only dismisses the
 * dialog.
 */
package com.zj.zjyg.fragment;

import android.app.AlertDialog;
import android.view.View;

class ClearCartClickListener implements View.OnClickListener {
    final ShopCartFragment fragment;
    ClearCartClickListener(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity(), 3).setMessage("确认清空购物车").setPositiveButton("确认",
                new ClearCartConfirmListener(this)).setNegativeButton("取消", null).create();
        dialog.show();
    }
}
