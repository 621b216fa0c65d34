/*
 * Static helpers for date labels, soft keyboard control, thumbnail URLs, and saving locations to
 * SharedPreferences. The date methods format either the current time or a parsed "yyyy-MM-dd
 * HH:mm:ss" string. Each keyboard method fetches the InputMethodManager from the Activity or
 * Context it is given. Both save methods write only string values and call commit, which writes
 * synchronously.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.location.AMapLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {
    private static String SMALL_SUFFIX = "_small";

    public static String getCurrentDateLabel() {
        // The square brackets are literal, so the label is month and day wrapped in brackets.
        SimpleDateFormat dateFormat = new SimpleDateFormat("[MM-dd]");
        return dateFormat.format(System.currentTimeMillis());
    }

    public static String formatDateLabel(String date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date s = null;
        try {
            s = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input yields an empty string rather than null.
            return "";
        }
        dateFormat = new SimpleDateFormat("[MM-dd]");
        return dateFormat.format(s);
    }

    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(System.currentTimeMillis());
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(System.currentTimeMillis());
    }

    public static void showKeyboard(Activity activity, View view, int flag) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, flag);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard's visibility, passing HIDE_NOT_ALWAYS as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardIfShown(Activity activity) {
        // Returns early when no view has focus or the focused view has no window token, since
        // hiding needs that token.
        if (activity.getCurrentFocus() == null || activity.getCurrentFocus().getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 添加缩略图后缀
     */
    public static String appendSmallSuffix(String url) {
        String urlResultArr[] = null;
        // Null or empty input returns null.
        if (TextUtils.isEmpty(url)) {
            return null;
        } else if (url.contains(",")) {
            // For a comma-separated list only the first entry is kept; a list starting with a
            // comma leaves an empty first entry, which is returned as "".
            urlResultArr = url.split(",");
            url = urlResultArr[0];
        }
        if (url != null && url.length() > 0) {
            int index = url.lastIndexOf('.');
            // The suffix goes before the last dot, so "a/b.jpg" becomes "a/b_small.jpg"; with no
            // dot or a trailing dot the URL is returned unchanged.
            if (index > -1 && index < url.length() - 1) {
                url = url.substring(0, index) + SMALL_SUFFIX + url.substring(index);
            }
        }
        return url;
    }

    public static void saveSelectedPoint(Context context, String lat, String lag, String city ,String cityCode,String point){
        SharedPreferences sharedPreferences = context.getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
        // Writes five string keys to the named preferences file in one commit.
        sharedPreferences.edit().putString("selected_point_lat", lat).putString("selected_point_lag", lag).putString("selected_city",city).putString("selected_city_code",cityCode).putString("selected_point_name",point).commit();
    }

    public static void saveLocation(AMapLocation loc,SharedPreferences sharedPreferences){
        // Real values are stored only when both coordinates are strictly positive; any zero or
        // negative coordinate stores "0" coordinates and empty names instead.
        if(loc.getLongitude()>0 && loc.getLatitude()>0){
            sharedPreferences.edit().putString("key_lat", String.valueOf(loc.getLatitude())).putString("key_lag", String.valueOf(loc.getLongitude())).putString("key_location_city", loc.getCity()).putString("key_location_city_code",loc.getCityCode()).putString("key_location_point",loc.getPoiName()).commit();
        }else {
            sharedPreferences.edit().putString("key_lat", "0").putString("key_lag", "0").putString("key_location_city", "").putString("key_location_city_code","").putString("key_location_point","").commit();
        }
    }
}
