/*
 * Starts a withdrawal on click. When the activity's needTrueName flag is set, it first asks for a
 * name through the confirm dialog; otherwise it calls withdraw with a null name.
 */
package com.zj.zjyg.activity;

import android.view.View;

class DrawMoneyClickListener implements View.OnClickListener {

    final DrawMoneyActivity activity;
    DrawMoneyClickListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.needTrueName) {
            activity.showConfirmDialog();
        } else {
            activity.withdraw(null);
        }
    }
}
