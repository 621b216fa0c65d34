/*
 * Click handler in the goods-detail more menu: it dismisses the menu, then opens MainActivity
 * through startWithTab with tab index 1.
 */
package com.zj.zjyg.activity;

import android.view.View;

class GoodsDetailTabOneClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailTabOneClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenuDialog.dismiss();
        MainActivity.startWithTab(activity, 1);
    }
}
