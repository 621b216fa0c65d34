/*
 * Chooses where the welcome screen goes, then finishes it. A first start, or a versionCode newer
 * than the saved one, stores the new version and opens the loading screen. Otherwise a saved
 * selected city leads to the main screen, and no saved city leads to the city picker.
 */
package com.zj.zjyg.activity;

import android.text.TextUtils;

class WelcomeNavigateRunnable implements Runnable {

    final WelcomeActivity activity;
    final int versionCode;
    final int savedVersionCode;

    WelcomeNavigateRunnable(WelcomeActivity activity, int versionCode, int savedVersionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.savedVersionCode = savedVersionCode;
    }

    @Override
    public void run() {
        // A screen that is already finishing, such as after the splash was tapped, navigates
        // nowhere.
        if (activity.isFinishing()) {
            return;
        }

        // For example, versionCode 5 against a savedVersionCode of 4 goes to the loading screen
        // even when first_start is false.
        if (activity.prefs.getBoolean("first_start", true) || versionCode > savedVersionCode) {
            activity.prefs.edit().putInt("version_code", versionCode).commit();
            LoadingActivity.start(activity, activity.locationText, activity.cityName, activity.cityCode, activity.latitude, activity.longitude);
        } else {
            String selectedCity = activity.prefs.getString("selected_city", null);
            // A null or empty selected_city counts as no choice yet, so the user picks a city
            // first.
            if (TextUtils.isEmpty(selectedCity)) {
                SelectCityActivity.start(activity);
            } else {
                MainActivity.startWithPoint(activity, activity.locationText, activity.cityName, activity.cityCode, activity.latitude, activity.longitude);
            }
        }

        activity.finish();
    }
}
