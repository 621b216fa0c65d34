/*
 * Fetches the device location once through the AMap location library and hands it to a callback.
 * requestLocation registers this object for network-provider updates and enables GPS. The first
 * AMapLocation callback unregisters it, saves the fix into the shared preferences file through
 * AppUtils, then notifies the LocationCallback if one was given. The other listener methods only
 * log.
 */
package app.ui.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;

import app.common.AppUtils;

public class LocationHelper implements AMapLocationListener{
    private LocationManagerProxy locationManager;
    private Context context;
    private LocationCallback callback;
    private SharedPreferences preferences;
    public static final String TAG = LocationHelper.class.getSimpleName();

    public LocationHelper(Context context,LocationCallback callback){
        this.context = context;
        preferences =  context.getSharedPreferences("zjyg_sharePreference", 0);
        locationManager = LocationManagerProxy.getInstance(context);
        this.callback = callback ;
    }

    public void requestLocation(){
        locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
                -1, 15, this);
        locationManager.setGpsEnable(true);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.i("LocationManager","LocationManager---lat = "+location.getLatitude()+"---lag = "+location.getLongitude()+"---getPoiName = "+location.getPoiName());
        // Removing the updates first means each requestLocation call delivers at most one fix
        // here, and another fix needs another requestLocation call.
        locationManager.removeUpdates(this);
        AppUtils.saveLocation(location, preferences);
        // The callback may be null, and the location is still saved in that case.
        if(callback!=null){
            callback.onLocation(location);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG,"onLocationChanged");
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d(TAG,"onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.d(TAG,"onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.d(TAG,"onProviderDisabled");
    }

    public interface LocationCallback{
        void onLocation(AMapLocation location);
    }
}
