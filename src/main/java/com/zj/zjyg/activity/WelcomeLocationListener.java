/*
 * Copies a location fix into the welcome screen's fields, which WelcomeNavigateRunnable later
 * passes to the next screen. Until a fix arrives, those fields keep the values they already had.
 */
package com.zj.zjyg.activity;

import com.amap.api.location.AMapLocation;

import app.ui.shop.LocationHelper;

class WelcomeLocationListener implements LocationHelper.LocationCallback {

    final WelcomeActivity activity;

    WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        activity.latitude = aMapLocation.getLatitude();
        activity.longitude = aMapLocation.getLongitude();
        activity.locationText = aMapLocation.getPoiName();
        activity.cityName = aMapLocation.getCity();
        activity.cityCode = aMapLocation.getCityCode();
    }
}
