/*
 * Returns the tapped search result to the screen that started the search, with city code, city
 * name, title and coordinates in the result intent, and then closes the screen.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

import app.common.AppUtils;

class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SearchPlaceActivity activity;

    PoiItemClickListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The keyboard is hidden before the screen closes.
        AppUtils.hideKeyboardIfShown(activity);
        Intent intent = new Intent();
        intent.putExtra("city_code", ((PoiItem) activity.poiItems.get(position)).getCityCode());
        intent.putExtra("current_city", ((PoiItem) activity.poiItems.get(position)).getCityName());
        intent.putExtra("title", ((PoiItem) activity.poiItems.get(position)).getTitle());
        intent.putExtra("geoLat", ((PoiItem) activity.poiItems.get(position)).getLatLonPoint().getLatitude());
        intent.putExtra("geoLng", ((PoiItem) activity.poiItems.get(position)).getLatLonPoint().getLongitude());
        // -1 is Activity.RESULT_OK, and the extras match the ones SearchPlaceLocationListener
        // returns, so the caller reads both the same way.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
