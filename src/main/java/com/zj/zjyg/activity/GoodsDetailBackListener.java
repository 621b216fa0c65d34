/*
 * Click handler that closes the goods-detail screen by finishing its activity, whichever view was
 * clicked.
 */
package com.zj.zjyg.activity;

import android.view.View;

class GoodsDetailBackListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailBackListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
