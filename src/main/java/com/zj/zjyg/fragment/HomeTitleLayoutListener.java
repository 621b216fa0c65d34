/*
 * Passes the home title bar's measured height to the paged list once the layout pass has run.
 */
package com.zj.zjyg.fragment;

import android.view.ViewTreeObserver;

class HomeTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment fragment;
    HomeTitleLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so it runs once; before layout getHeight would still
        // return 0.
        fragment.titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.pagedListView.setTitleHeight(fragment.titleLayout.getHeight());
    }
}
