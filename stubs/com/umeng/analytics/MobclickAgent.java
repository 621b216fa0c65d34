/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Nothing is sent: each
 * call is kept in memory, in order, and written to the log. Names may be null.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String> calls = new ArrayList<String>();

    public static void onPageStart(String page) {
        record("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd " + page);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String event) {
        record("onEvent " + event);
    }

    /** The calls kept so far, oldest first. */
    public static List<String> recordedCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        Log.d(TAG, call);
    }
}
