/*
 * Takes location fixes for NearFragment. On success it stores the city and coordinates, shows the
 * POI name and requests shops. Otherwise it shows a tap-to-retry empty view.
 */
package com.zj.zjyg.fragment;

import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;

import app.ui.shop.LocationHelper;

class NearLocationListener implements LocationHelper.LocationCallback {
	final NearFragment fragment;

	NearLocationListener(NearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocation(AMapLocation location) {
		fragment.postDelayedAnimation(fragment.emptyImage);
		// A non-zero AMap error code is handled the same way as a missing fix.
		if (location == null || location.getAMapException().getErrorCode() != 0) {
			Log.i("devuser", "附近定位失败");
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyText.setText("定位失败,请点击重试");
			// This sends a tap on the empty view to the fragment's shared click handler for the
			// retry.
			fragment.emptyView.setOnClickListener(fragment.clickListener);
		} else {
			fragment.city = location.getCity();
			fragment.latitude = location.getLatitude();
			fragment.longitude = location.getLongitude();
			fragment.locationText.setText(location.getPoiName());
			fragment.requestShops();
		}
	}
}
