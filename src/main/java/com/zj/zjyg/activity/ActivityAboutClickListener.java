package com.zj.zjyg.activity;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

/**
 * Each click passes the activity to the agent, with UpdateCheckListener registered just before
 * that call.
 */
class ActivityAboutClickListener implements View.OnClickListener {

    final ActivityAbout activity;

    ActivityAboutClickListener(ActivityAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengUpdateAgent.d(false);
        UmengUpdateAgent.a(new UpdateCheckListener(this));
        UmengUpdateAgent.b(activity);
    }
}
