/*
 * Opens LocationMapActivity for a result with request code 100. The current coordinates are added
 * as geoLat and geoLng only when at least one of them is non-zero, so an unset (0,0) position
 * sends no extras.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;

class LocationPickClickListener implements View.OnClickListener {
        final AddAddressActivity act;
        LocationPickClickListener(AddAddressActivity act) {
            this.act = act;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(act, LocationMapActivity.class);
            if (act.lat != 0 || act.lng != 0) {
                intent.putExtra("geoLat", act.lat);
                intent.putExtra("geoLng", act.lng);
            }
            act.startActivityForResult(intent, 100);
        }
}
