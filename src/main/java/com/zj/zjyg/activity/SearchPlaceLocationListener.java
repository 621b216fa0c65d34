/*
 * Handles a location fix on the search place screen by returning it to the caller as the result
 * and closing the screen. The result carries the same extras as a tapped search result.
 */
package com.zj.zjyg.activity;

import android.content.Intent;

import com.amap.api.location.AMapLocation;

import app.ui.shop.LocationHelper;

class SearchPlaceLocationListener implements LocationHelper.LocationCallback {

    final SearchPlaceActivity activity;

    SearchPlaceLocationListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // A null location or a nonzero error code is ignored, and the screen stays open.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            Double lat = aMapLocation.getLatitude();
            Double lng = aMapLocation.getLongitude();
            Intent intent = new Intent();
            intent.putExtra("city_code", aMapLocation.getCityCode());
            intent.putExtra("current_city", aMapLocation.getCity());
            intent.putExtra("title", aMapLocation.getPoiName());
            intent.putExtra("geoLat", lat);
            intent.putExtra("geoLng", lng);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
