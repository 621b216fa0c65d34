/*
 * Settings of the stand-ins for outside SDKs in stubs/: the AMap location fix and its forced
 * failure, the points the AMap POI search runs over, and the update Umeng offers; and the lookup
 * the share stand-ins make of another app on the phone.
 */
package sdkstub;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The app runs on the defaults set by reset(); a test may change any field and calls reset()
 * afterwards.
 */
public final class SdkStubs {

    /** AMap location: the place every location request is answered with. */
    public static double latitude;
    public static double longitude;
    public static String city;
    public static String cityCode;
    public static String poiName;
    /** AMap location: 0 gives the place above; any other code makes every request fail with it. */
    public static int locationErrorCode;

    /** AMap POI search: the points every search runs over. */
    public static final List<PoiItem> pois = new ArrayList<PoiItem>();

    /** Umeng update: the update a check offers; null offers none. */
    public static UpdateResponse offeredUpdate;

    static {
        reset();
    }

    private SdkStubs() {
    }

    public static void reset() {
        latitude = 30.274084;
        longitude = 120.155070;
        city = "杭州市";
        cityCode = "0571";
        poiName = "武林广场";
        locationErrorCode = 0;

        pois.clear();
        pois.add(new PoiItem(new LatLonPoint(30.274084, 120.155070), "武林广场", "下城区武林广场", "0571", "杭州市"));
        pois.add(new PoiItem(new LatLonPoint(30.278900, 120.160200), "环城北路商务楼", "下城区环城北路", "0571", "杭州市"));
        pois.add(new PoiItem(new LatLonPoint(30.259800, 120.163700), "延安路公寓", "上城区延安路", "0571", "杭州市"));
        pois.add(new PoiItem(new LatLonPoint(30.279300, 120.095100), "西溪住宅小区", "西湖区文二西路", "0571", "杭州市"));

        offeredUpdate = null;
    }

    /** Another app as the phone's package manager knows it, or null when it isn't installed. */
    public static PackageInfo installedApp(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
