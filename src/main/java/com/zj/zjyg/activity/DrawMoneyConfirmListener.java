/*
 * On click, hides the soft keyboard bound to the activity's wantDrawMoneyEdit field, and only then
 * finishes DrawMoneyActivity.
 */
package com.zj.zjyg.activity;

import android.view.View;

import app.common.AppUtils;

class DrawMoneyConfirmListener implements View.OnClickListener {

    final DrawMoneyActivity activity;

    DrawMoneyConfirmListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity, activity.wantDrawMoneyEdit);
        activity.finish();
    }
}
