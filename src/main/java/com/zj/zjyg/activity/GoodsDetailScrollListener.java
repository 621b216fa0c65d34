/*
 * Passes each alpha value reported by the header scroll view straight to the title bar, so the bar
 * fades in step with the header.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.view.detail.DetailHeaderScrollView;

class GoodsDetailScrollListener implements DetailHeaderScrollView.OnHeaderScrollListener {
    final GoodsDetailActivity activity;

    GoodsDetailScrollListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlphaChanged(int alpha) {
        activity.titleBar.setTitleBarAlpha(alpha);
    }
}
