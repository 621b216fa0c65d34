/*
 * Click handler in the goods-detail more menu: it closes the menu first, then starts MainActivity
 * on tab index 0 through startWithTab.
 */
package com.zj.zjyg.activity;

import android.view.View;

class GoodsDetailTabZeroClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailTabZeroClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenuDialog.dismiss();
        MainActivity.startWithTab(activity, 0);
    }
}
