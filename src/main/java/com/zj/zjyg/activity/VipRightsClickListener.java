/*
 * Opens the VIP rights page in the common web view, at AppConfig.apiUrlHttps followed by a fixed
 * path.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.AppConfig;

class VipRightsClickListener implements android.view.View.OnClickListener {

    final VipCardActivity activity;

    VipRightsClickListener(VipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonWebViewActivity.start(activity, AppConfig.apiUrlHttps + "/assets/memberrights/viprights.html");
    }
}
