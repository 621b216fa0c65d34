/*
 * Click handler for the share entry of the more menu. It creates the share dialog on first use,
 * reuses it afterwards, shows it and dismisses the more menu.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.wxapi.ShareDialog;

class GoodsDetailShareListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailShareListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareHelper == null)
            activity.shareHelper = new ShareDialog(activity, null);
        activity.shareHelper.show();
        activity.moreMenuDialog.dismiss();
    }
}
