/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Nothing is sent: each
 * call is written to the log. Names may be null.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "onEvent " + event);
    }
}
