/*
 * Handles a tap on a share target in the dialog's grid. It first starts the dialog's exit
 * animation, then starts the activity that matches the target's alias, passing along the dialog's
 * context and ShareBean.
 */
package com.zj.zjyg.wxapi;

import android.view.View;
import android.widget.AdapterView;

class TargetItemClickListener implements AdapterView.OnItemClickListener
{
    final ShareDialog dialog;

    TargetItemClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        //点击操作
        //先隐藏
        dialog.dialog.dismissWithAnimation();
        // The position indexes dialog.targets, the same list the grid's adapter shows.
        ShareDialog.ShareTarget shareTarget = dialog.targets.get(position);
        // Both WeChat aliases open WXEntryActivity, with the alias passed on as the share type. An
        // alias that matches none of the branches starts nothing.
        if(WXEntryActivity.TYPE_WEIXIN.equals(shareTarget.alias)
                || WXEntryActivity.TYPE_FRIENDS.equals(shareTarget.alias))
        {//微信平台分享
            WXEntryActivity.start(dialog.context, shareTarget.alias, dialog.shareBean);
        }
        else if(SinaShareActivity.TYPE_SINA.equals(shareTarget.alias))
        {//新浪微博分享
            SinaShareActivity.start(dialog.context, dialog.shareBean);
        }
        else if(QQShareActivity.TYPE_QQ.equals(shareTarget.alias))
        {//QQ分享
            QQShareActivity.start(dialog.context, dialog.shareBean);
        }
    }
}
