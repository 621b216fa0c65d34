/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationListener): receives the
 * fixes LocationManagerProxy delivers.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
