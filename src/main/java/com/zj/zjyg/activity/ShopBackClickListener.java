/*
 * Routes the shop screen's back button to the activity's normal back handling.
 */
package com.zj.zjyg.activity;

import android.view.View;

class ShopBackClickListener implements android.view.View.OnClickListener {

    final ShopActivity activity;

    ShopBackClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
