/*
 * Consumes every touch on the main-screen view it is attached to by returning true, without
 * reading the event.
 */
package com.zj.zjyg.activity;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
