/*
 * Dismisses the share dialog's AnimDialog with its exit animation when the dialog's background
 * view is clicked.
 */
package com.zj.zjyg.wxapi;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final ShareDialog dialog;

    CancelClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dialog.dismissWithAnimation();
    }
}
