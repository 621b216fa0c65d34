/*
 * Sends the web view screen's back button through the activity's normal back handling.
 */
package com.zj.zjyg.activity;

import android.view.View;

class WebBackClickListener implements android.view.View.OnClickListener {

    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
