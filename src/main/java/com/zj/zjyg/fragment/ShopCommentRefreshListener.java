/*
 * Loads the next comment page on pull-to-refresh.
 */
package com.zj.zjyg.fragment;

import android.widget.ListView;

import com.zj.zjyg.view.pulltorefresh.PullToRefreshBase;

class ShopCommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ShopCommentFragment fragment;
    ShopCommentRefreshListener(ShopCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The loadingMore flag blocks a second page request while one is already running, so the
        // same page is not loaded twice.
        if (!fragment.loadingMore) {
            fragment.loadMore();
        }
    }
}
