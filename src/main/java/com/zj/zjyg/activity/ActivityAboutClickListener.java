/*
 * Handles a click on the about screen by running a forced update check with the update agent's
 * automatic popup turned off, so results reach an UpdateCheckListener built from this listener.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class ActivityAboutClickListener implements View.OnClickListener {

    final ActivityAbout activity;

    ActivityAboutClickListener(ActivityAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(activity);
    }
}
