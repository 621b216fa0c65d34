/*
 * Opens the main screen on tab 2 and finishes the shop screen, so going back does not return to
 * it.
 */
package com.zj.zjyg.activity;

import android.view.View;

class ShopHomeClickListener implements android.view.View.OnClickListener {

    final ShopActivity activity;

    ShopHomeClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.startWithTab(activity, 2);
        activity.finish();
    }
}
