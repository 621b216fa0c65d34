/*
 * Hides the soft keyboard whenever the search place screen's view is touched.
 */
package com.zj.zjyg.activity;

import android.view.MotionEvent;
import android.view.View;

import app.common.AppUtils;

class HideKeyboardTouchListener implements android.view.View.OnTouchListener {

    final SearchPlaceActivity activity;

    HideKeyboardTouchListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppUtils.hideKeyboardIfShown(activity);
        // Returning false leaves the touch unconsumed, so taps and scrolling on the view still
        // happen.
        return false;
    }
}
