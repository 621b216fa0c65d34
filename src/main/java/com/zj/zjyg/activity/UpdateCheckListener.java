/*
 * Handles the result of an update check, reaching the screen through the activity field of the
 * stored ActivityAboutClickListener. Statuses 0 and 2 show the update dialog with the returned
 * info. Status 1 shows an already-up-to-date toast, status 3 a timeout toast, and any other value
 * does nothing.
 */
package com.zj.zjyg.activity;

import android.widget.Toast;

class UpdateCheckListener implements com.umeng.update.UmengUpdateListener {
    final ActivityAboutClickListener activity;

    UpdateCheckListener(ActivityAboutClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, com.umeng.update.UpdateResponse info) {
        switch (updateStatus) {
            case 0:
                com.umeng.update.UmengUpdateAgent.showUpdateDialog(activity.activity, info);
                break;
            case 1:
                Toast.makeText(activity.activity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                com.umeng.update.UmengUpdateAgent.showUpdateDialog(activity.activity, info);
                break;
            case 3:
                Toast.makeText(activity.activity, "超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
