/*
 * Consumes every touch on the view it is attached to by returning true without looking at the
 * event.
 */
package com.zj.zjyg.activity;

import android.view.MotionEvent;
import android.view.View;

class GoodsDetailTouchListener implements View.OnTouchListener {
    final GoodsDetailActivity activity;

    GoodsDetailTouchListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
