/*
 * Sends a click on its view to Activityaddress.onBackPressed, so it acts like the system back key.
 */
package com.zj.zjyg.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Activityaddress act;
    BackClickListener(Activityaddress act) {
        this.act = act;
    }
    @Override
    public void onClick(View view) {
        act.onBackPressed();
    }
}
