/*
 * On a tap of the splash, a nonzero IMG_CLICK preference cancels the pending delayedJump on
 * handler3, opens WebViewActivity with that value and 5, and closes the welcome screen. With zero
 * the tap is ignored and the delayed jump still runs.
 */
package com.zj.zjyg.activity;

import android.util.Log;
import android.view.View;

import app.common.ApiConfig;

class WelcomeAdClickListener implements android.view.View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeAdClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("mytest", "s: " + activity.prefs.getInt(ApiConfig.PrefKeys.IMG_CLICK, 0));
        if (activity.prefs.getInt(ApiConfig.PrefKeys.IMG_CLICK, 0) != 0) {
            // Removing the callback first stops the timed navigation from also firing after this
            // screen opens the web view.
            activity.handler3.removeCallbacks(activity.delayedJump);
            WebViewActivity.start(activity, activity.prefs.getInt(ApiConfig.PrefKeys.IMG_CLICK, 0), 5);
            activity.finish();
        }
    }
}
