/*
 * When the locate button is clicked, shows a locating toast and then opens the picker on the
 * search place screen.
 */
package com.zj.zjyg.activity;

import android.view.View;

class LocateClickListener implements android.view.View.OnClickListener {

    final SearchPlaceActivity activity;

    LocateClickListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("正在定位中...");
        activity.showPicker();
    }
}
