/*
 * Runnable that looks up PayActivity's ScrollView (id layout_view) on each run and scrolls it
 * fully to the bottom with FOCUS_DOWN.
 */
package com.zj.zjyg.activity;

import android.widget.ScrollView;

import com.zj.zjyg.R;

class ScrollToBottomTask implements Runnable {
    final PayActivity activity;

    ScrollToBottomTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.layout_view);
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
