/*
 * Starts a new location request on the select city screen, hiding the location text and spinning a
 * loading indicator until SelectCityLocationListener gets the result.
 */
package com.zj.zjyg.activity;

import android.view.View;

import app.common.AnimUtils;

class SearchCityClickListener implements android.view.View.OnClickListener {

    final SelectCityActivity activity;

    SearchCityClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.locationCityText.setVisibility(View.GONE);
        activity.locationLoading.setVisibility(View.VISIBLE);
        AnimUtils.spin(activity.locationLoading);
        activity.locator.requestLocation();
    }
}
