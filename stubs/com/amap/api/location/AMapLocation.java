/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation): a fix with its place
 * names and outcome, built by LocationManagerProxy.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    String city;
    String cityCode;
    String poiName;
    AMapLocException exception;

    AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPoiName() {
        return poiName;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
