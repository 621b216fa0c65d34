/*
 * Makes the select city screen's location text visible again; SelectCityLocationListener posts it
 * 250 ms after a location arrives.
 */
package com.zj.zjyg.activity;

import android.view.View;

class DelayedShowRunnable implements Runnable {

    final SelectCityLocationListener listener;

    DelayedShowRunnable(SelectCityLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.locationCityText.setVisibility(View.VISIBLE);
    }
}
