/*
 * Returns the tapped POI to the caller of the map screen. Its title, latitude and longitude go
 * into a result intent under "title", "geoLat" and "geoLng". The result is then set to RESULT_OK
 * and the activity finishes.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LocationPoiClickListener implements AdapterView.OnItemClickListener {
    final LocationMapActivity activity;

    LocationPoiClickListener(LocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes poiItems directly, so the list must show poiItems in the same order.
        intent.putExtra("title", activity.poiItems.get(position).getTitle());
        intent.putExtra("geoLat", activity.poiItems.get(position).getLatLonPoint().getLatitude());
        intent.putExtra("geoLng", activity.poiItems.get(position).getLatLonPoint().getLongitude());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
