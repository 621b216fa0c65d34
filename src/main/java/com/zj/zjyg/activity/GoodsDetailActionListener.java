/*
 * Click handler that opens the goods-detail activity's more menu through showMoreMenu, whichever
 * view was clicked.
 */
package com.zj.zjyg.activity;

import android.view.View;

class GoodsDetailActionListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailActionListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
