/*
 * Handler that receives download result messages for the main activity, keyed on msg.what. On the
 * success code it saves the activity's current imgVersion as a long under
 * ApiConfig.PrefKeys.IMG_VERSION in private preferences. The stored version therefore changes here
 * only after a successful download.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.common.ApiConfig;

class MainDownloadHandler extends Handler {
    final MainActivity activity;

    MainDownloadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 9 is only logged; what 11 stores imgVersion in "zjyg_sharePreference";
        // other codes are ignored.
        switch (msg.what) {
            case 9:
                Log.i("devtrace", "1111DOWNLOAD_FAILED");
                break;
            case 11:
                Log.i("devtrace", "222222DOWNLOAD_SUCCESS");
                SharedPreferences sharedPreferences = activity.getSharedPreferences(
                        "zjyg_sharePreference",
                        Activity.MODE_PRIVATE);
                sharedPreferences.edit().putLong(ApiConfig.PrefKeys.IMG_VERSION, activity.imgVersion).commit();
                break;
        }
    }
}
