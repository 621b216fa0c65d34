/*
 * Copies the latitude, longitude, POI name, city name and city code of each location fix into the
 * loading activity's fields. Each fix overwrites the earlier values, and the city code is logged.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;

import app.ui.shop.LocationHelper;

class LoadingLocationListener implements LocationHelper.LocationCallback {
    final LoadingActivity activity;

    LoadingLocationListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation location) {
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.pointName = location.getPoiName();
        activity.cityName = location.getCity();
        activity.cityCode = location.getCityCode();
        Log.i("devtrace", "citycode = " + activity.cityCode);
    }
}
