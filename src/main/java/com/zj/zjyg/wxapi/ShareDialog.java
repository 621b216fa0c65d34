/*
 * Builds and controls an animated share picker. The constructor registers the Weibo app, fills
 * targets with four destinations, then creates an AnimDialog with slide animations, sets its
 * layout and wires the background, the cancel button and the grid. The grid's adapter and its item
 * listener read the same targets list, so a clicked position maps to the cell shown there. The
 * listener classes read context, targets, dialog and shareBean directly as package-private fields.
 */
package com.zj.zjyg.wxapi;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.ShareBean;

import app.dialog.AnimDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog implements AnimDialog.DialogCallback
{
    Context context;
    List<ShareTarget> targets;
    AnimDialog dialog;
    ShareBean shareBean;
    public static final String EXTRA_SHARE_BEAN = "key_share_bean";

    public ShareDialog(Context context, ShareBean shareBean)
    {
        WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY").registerApp();
        this.context = context;
        this.shareBean = shareBean;
        // targets must exist before bindViews, because the adapter and the item listener both
        // receive or read this list.
        this.targets = buildTargets();
        // Nothing assigns dialog before this point, so the block runs on every construction.
        if(dialog == null)
        {
            Animation animationEnter = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            Animation animationExit = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            dialog = new AnimDialog(context, R.style.Theme_Dialog_Generic, animationEnter, animationExit);
            dialog.setDialogCallback(this);
            dialog.setContentView(R.layout.share_main_view);
            // A click on the background view dismisses the dialog the same way the cancel button
            // does.
            dialog.findViewById(R.id.TransitionDialogBackground).setOnClickListener(new CancelClickListener(this));
            bindViews();
        }
    }

    public void show()
    {
        // show() does nothing while the dialog is already showing, so repeated calls do not stack
        // show requests.
        if(dialog != null && !dialog.isShowing())
        {
            dialog.show();
        }
    }

    private void bindViews()
    {
        dialog.findViewById(R.id.share_cancel_button).setOnClickListener(new CancelButtonListener(this));
        GridView gridView = (GridView) dialog.findViewById(R.id.share_gridview);
        gridView.setAdapter(new ShareAdapter(context, targets));
        gridView.setOnItemClickListener(new TargetItemClickListener(this));
    }

    public boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Plays the exit animation; dismiss() below closes the dialog at once without it. Both do
     * nothing when nothing is showing.
     */
    public void hideWithAnimation()
    {
        if(isShowing())
        {
            dialog.dismissWithAnimation();
        }
    }

    @Override
    public boolean shouldIntercept()
    {
        // Returning false leaves the AnimDialog's own handling in place; this class never
        // intercepts it.
        return false;
    }

    @Override
    public void afterAnimationOut()
    {
        Log.i("devlog", "showAfterAnimationOut");
    }

    public void dismiss()
    {
        if(isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * The list order sets the grid order. Each alias must equal one of the TYPE_ constants that
     * TargetItemClickListener compares against, or a click on that cell starts nothing.
     */
    private List<ShareTarget> buildTargets()
    {
        List<ShareTarget> entityList = new ArrayList<ShareTarget>();
        entityList.add(new ShareTarget("QQ", QQShareActivity.TYPE_QQ, R.drawable.share_to_qq_selector));
        entityList.add(new ShareTarget("微博", SinaShareActivity.TYPE_SINA, R.drawable.share_to_sina_selector));
        entityList.add(new ShareTarget("朋友圈", WXEntryActivity.TYPE_FRIENDS, R.drawable.share_to_pengyouquan_selector));
        entityList.add(new ShareTarget("微信", WXEntryActivity.TYPE_WEIXIN, R.drawable.share_to_weixin_selector));
        return entityList;
    }

    public static class ShareTarget
    {
        String label;
        String alias;
        int iconRes;

        public ShareTarget(String label, String alias, int iconRes)
        {
            this.label = label;
            this.alias = alias;
            this.iconRes = iconRes;
        }

        @Override
        public String toString()
        {
            return "AppEntity{" +
                    "mLabel='" + label + '\'' +
                    ", mAlias='" + alias + '\'' +
                    ", mInstallResource=" + iconRes +
                    '}';
        }
    }
}
