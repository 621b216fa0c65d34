/*
 * Restyles the goods-detail title bar when the detail container reports a scroll-state change.
 * State 1 gives a plain title and icons with alpha 0. State -1 gives an empty title with
 * circle-backed icons. Any other state changes nothing.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.R;
import com.zj.zjyg.view.detail.DetailContainerView;

class GoodsDetailContainerListener implements DetailContainerView.OnScrollStateListener {
    final GoodsDetailActivity activity;

    GoodsDetailContainerListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        // State 1: plain title and icons, alpha reset to 0, and the footer page told to load if it
        // exists.
        if (state == 1) {
            activity.titleBar.setTitleBarAlpha(0);
            activity.titleBar.setTitleColor(activity.getResources().getColor(R.color.color_333333));
            activity.titleBar.setTitleView("商品详情");
            activity.titleBar.setBackImage(0, R.drawable.ic_title_back);
            activity.titleBar.setRightImage(0, R.drawable.bg_more_to_selector);
            if (activity.footerPage != null)
                activity.footerPage.setToLoad();
        } else if (state == -1) {
            activity.titleBar.setTitleView("");
            activity.titleBar.setBackImage(R.drawable.bg_circle, R.drawable.title_goods_detail_back);
            activity.titleBar.setRightImage(R.drawable.bg_circle, R.drawable.bg_more_selector);
            activity.titleBar.setTitleBarAlpha(activity.detailContainer.getTopPageAlpha());
        }
    }
}
