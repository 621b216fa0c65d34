/*
 * Forwards each location result from LocationHelper to the home fragment's onLocationResult,
 * unchanged.
 */
package com.zj.zjyg.fragment;

import com.amap.api.location.AMapLocation;

import app.ui.shop.LocationHelper;

class HomeLocationListener implements LocationHelper.LocationCallback {
    final HomeFragment fragment;
    HomeLocationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        fragment.onLocationResult(aMapLocation);
    }
}
