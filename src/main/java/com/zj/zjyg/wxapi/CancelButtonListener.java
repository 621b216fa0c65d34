/*
 * Dismisses the share dialog's AnimDialog with its exit animation when the cancel button is
 * clicked.
 */
package com.zj.zjyg.wxapi;

import android.view.View;

class CancelButtonListener implements View.OnClickListener
{
    final ShareDialog dialog;

    CancelButtonListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dialog.dismissWithAnimation();
    }
}
