/*
 * Shares a link to QQ through the Tencent SDK and closes once QQ reports an outcome. start() puts
 * a ShareBean into the intent. On first creation, onCreate creates the Tencent instance and the
 * listener, reads the bean and calls shareToQQ, which builds the parameter bundle. The result
 * comes back through onActivityResult, which hands it to the SDK or, when it is not RESULT_OK,
 * straight to onCancel. Every listener callback shows a toast and finishes the activity.
 */
package com.zj.zjyg.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.ShareBean;

public class QQShareActivity extends BaseActivity {
    public static final String TYPE_QQ = "qq";
    private Tencent tencentApi;
    private IUiListener listener;
    private int shareFlag = 0;
    private int shareType = 1;
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        listener = new QQShareListener();

        // The extra may be missing, leaving shareBean null; shareToQQ then uses its fixed default
        // texts and URL.
        shareBean = (ShareBean) getIntent().getSerializableExtra(ShareDialog.EXTRA_SHARE_BEAN);
        if(shareBean != null)
        {
            Log.i("devlog", shareBean.toString());
        }
        // Runs only on first creation, so each start of this activity sends one share request.
        if(savedInstanceState == null)
        {
            shareToQQ();
        }
    }

    private void shareToQQ()
    {
        Bundle shareParams = new Bundle();
        // Each text field falls back to its own default when no bean was passed, so the bundle
        // always has a title, summary and target URL.
        shareParams.putString("targetUrl", shareBean != null ? shareBean.getContentUrl() : "http://www.shop.example/static/wap.html");
        shareParams.putString("title", shareBean != null ? shareBean.getTitle() : "我在用示例商城App在家购物，请你也来用~");
        shareParams.putString("imageUrl", "http://192.168.10.67/sys/default/head.png");
        shareParams.putString("summary", shareBean != null ? shareBean.getContent() : "懒人必备外卖神器，手机下单，各种零食干果、酒水饮料、水果蔬菜、干调粮油等生活用品，30分钟送达");
        shareParams.putString("appName", "示例商城");
        // shareType and shareFlag are set only at declaration, so these keys are always sent as 1
        // and 0.
        shareParams.putInt("req_type", shareType);
        shareParams.putInt("cflag", shareFlag);
        tencentApi.shareToQQ(this, shareParams, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i("devlog", "onActivityResult");
        // 10103: request code of the QQ share result
        if(requestCode == 10103)
        {
            // Any result other than RESULT_OK is treated as a cancel, which still toasts and
            // finishes, so the activity never stays open after QQ returns.
            if(resultCode == Activity.RESULT_OK)
            {
                Tencent.handleResultData(data, listener);
            }
            else
            {
                listener.onCancel();
            }
        }
    }

    /**
     * Each of the three callbacks ends in finish(), so exactly one outcome toast is shown per
     * share.
     */
    private class QQShareListener implements IUiListener {
        @Override
        public void onComplete(Object o)
        {
            showToast("分享成功");
            finish();
        }

        @Override
        public void onError(UiError error)
        {
            showToast("分享失败");
            finish();
        }

        @Override
        public void onCancel()
        {
            showToast("分享取消");
            finish();
        }
    }

    public static void start(Context context, ShareBean shareBean) {
        Intent starter = new Intent(context, QQShareActivity.class);
        starter.putExtra(ShareDialog.EXTRA_SHARE_BEAN, shareBean);
        context.startActivity(starter);
    }
}
