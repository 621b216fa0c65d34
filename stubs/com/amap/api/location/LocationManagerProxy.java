/*
 * Stand-in for AMap's location SDK (com.amap.api.location.LocationManagerProxy). Nothing is
 * measured: each request gets one fix, built when it is delivered from the place in
 * sdkstub.SdkStubs (or a failure with SdkStubs.locationErrorCode), posted to the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import sdkstub.SdkStubs;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Deliveries posted and not yet run, one per listener. */
    private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * Answers with a single fix; minTime and minDistance would only pace later fixes.
     */
    public void requestLocationData(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                listener.onLocationChanged(buildFix(provider));
            }
        };
        pending.put(listener, delivery);
        handler.post(delivery);
    }

    /**
     * No receiver is used, GPS or other: every fix comes from the settings.
     */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable delivery = pending.remove(listener);
        if (delivery != null) {
            handler.removeCallbacks(delivery);
        }
    }

    public void destroy() {
        pending.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private static AMapLocation buildFix(String provider) {
        AMapLocation location = new AMapLocation(provider);
        location.exception = new AMapLocException(SdkStubs.locationErrorCode);
        if (SdkStubs.locationErrorCode == 0) {
            location.setLatitude(SdkStubs.latitude);
            location.setLongitude(SdkStubs.longitude);
            location.city = SdkStubs.city;
            location.cityCode = SdkStubs.cityCode;
            location.poiName = SdkStubs.poiName;
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
