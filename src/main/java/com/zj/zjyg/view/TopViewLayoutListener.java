package com.zj.zjyg.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot: hands the top view's height to the layout once it is known.
 */
class TopViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ContainerPullPushLayout layout;
    final View topView;

    TopViewLayoutListener(ContainerPullPushLayout layout, View topView) {
        this.layout = layout;
        this.topView = topView;
    }

    @Override
    public void onGlobalLayout() {
        topView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        layout.setTopViewHeight(topView.getHeight());
        layout.fadeDistance = topView.getHeight();
    }
}
