/*
 * Confirms the located position on the select city screen: a supported city code saves the point
 * and opens the main screen with it, and any other code shows a toast asking for a supported area.
 */
package com.zj.zjyg.activity;

import android.util.Log;
import android.view.View;

import app.common.AppUtils;

class LocateConfirmClickListener implements android.view.View.OnClickListener {

    final SelectCityActivity activity;

    LocateConfirmClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("zhangsan", "定位成功");
        if( activity.isSupportedCity(activity.locationCityCode) ) {
            // Latitude and longitude are saved as strings by appending them to an empty string.
            AppUtils.saveSelectedPoint(activity, activity.lat + "", activity.lng + "", activity.locationCity, activity.locationCityCode, activity.locationPoint);
            activity.startMainActivity(activity.locationPoint, activity.lat, activity.lng, activity.locationCity, activity.locationCityCode);
        } else {
            activity.showToast("请选择我们支持的地区");
        }
    }
}
