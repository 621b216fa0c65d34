/*
 * Stores a location fix in the select city screen's fields, stops the loading indicator and
 * refreshes the location text. That text was hidden when the request started and is shown again
 * after 250 ms through DelayedShowRunnable.
 */
package com.zj.zjyg.activity;

import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;

import app.ui.shop.LocationHelper;
import app.common.AnimUtils;

class SelectCityLocationListener implements LocationHelper.LocationCallback {

    final SelectCityActivity activity;

    SelectCityLocationListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        activity.lat = aMapLocation.getLatitude();
        activity.lng = aMapLocation.getLongitude();
        activity.locationCityCode = aMapLocation.getCityCode();
        activity.locationPoint = aMapLocation.getPoiName();
        activity.locationCity = aMapLocation.getCity();
        AnimUtils.pulse(activity.locationLoading);
        activity.locationLoading.setVisibility(View.GONE);
        Log.i("zhangsan", "citycode = " + activity.locationCityCode);
        // The text is updated before the delayed reveal, so it becomes visible already showing the
        // new city.
        activity.updateLocationText();
        activity.locationCityText.postDelayed(new DelayedShowRunnable(this), 250L);
    }
}
