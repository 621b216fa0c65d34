/*
 * Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.LocationSource): what feeds the map's
 * location layer; the map activates it when the layer is switched on.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
