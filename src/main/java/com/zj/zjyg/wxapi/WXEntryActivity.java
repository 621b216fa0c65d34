/*
 * Sends a web-page share to WeChat, either to a chat or to the timeline, and shows the result
 * WeChat sends back. start() sets the from flag and adds the share type and the ShareBean to the
 * intent. onCreate reads these, creates the WeChat API and passes the intent to handleIntent with
 * a WXResponseHandler. When the from flag is set, shareToWeixin checks that WeChat is installed
 * and, for the friends type, its supported API level, then sends the request, and the activity
 * finishes. A response that arrives in the intent of a later onCreate reaches onResp, which toasts
 * a message chosen by errCode and finishes.
 */
package com.zj.zjyg.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.ShareBean;

import app.common.BitmapUtils;

public class WXEntryActivity extends BaseActivity
{
    public static final String TYPE_WEIXIN = "weixin";
    public static final String TYPE_FRIENDS = "friends";
    /**
     * The friends type is refused when getWXAppSupportAPI() returns less than this value. Chat
     * shares skip the check.
     */
    private static final int MIN_FRIENDS_TIMELINE_VERSION = 0x21020001;
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_SHARE_TYPE = "share_type";
    private IWXAPI api;
    private String shareType;
    /**
     * Only start() sets this extra, so an intent that lacks it leaves the flag false and sends no
     * share.
     */
    private boolean fromOtherApp;
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i("devlog", "WXEntryActivity onCreate");
        Intent intent = getIntent();
        if (intent != null)
        {
            fromOtherApp = intent.getBooleanExtra(EXTRA_FROM, false);
            shareType = intent.getStringExtra(EXTRA_SHARE_TYPE);
            shareBean = (ShareBean) intent.getSerializableExtra(ShareDialog.EXTRA_SHARE_BEAN);
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        // Every onCreate passes its intent to the SDK, so an intent that carries a WeChat response
        // is routed to WXResponseHandler.
        api.handleIntent(getIntent(), new WXResponseHandler());
        // The activity finishes right after sending and does not wait in this instance for
        // WeChat's answer.
        if (fromOtherApp)
        {
            shareToWeixin(shareType);
            finish();
        }
    }

    public void shareToWeixin(String type)
    {
        // A null or empty type is treated as a chat share; for example, starting with a null
        // shareType sends to WXSceneSession.
        if(TextUtils.isEmpty(type))
        {
            type = TYPE_WEIXIN;
        }

        //是否安装了微信App
        if (!api.isWXAppInstalled())
        {
            Toast.makeText(this, "请安装微信app", Toast.LENGTH_SHORT).show();
            finish();
        }
        //朋友圈分享,需判断版本
        else if (TYPE_FRIENDS.equals(type) && api.getWXAppSupportAPI() < MIN_FRIENDS_TIMELINE_VERSION)
        {
            Toast.makeText(this, "微信版本过低，不支持朋友圈分享", Toast.LENGTH_LONG).show();
            finish();
        }
        else
        {
            WXWebpageObject webpage = new WXWebpageObject();
            // The URL, title and description each fall back to a fixed default when no bean was
            // passed.
            webpage.webpageUrl = shareBean != null ? shareBean.getContentUrl() : "http://www.shop.example/static/wap.html";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean != null ? shareBean.getTitle() : "我在用示例商城App在家购物，请你也来用~";
            msg.description = shareBean != null ? shareBean.getContent() : "懒人必备外卖神器，手机下单，各种零食干果、酒水饮料、水果蔬菜、干调粮油等生活用品，30分钟送达";
            //设置分享图片
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = BitmapUtils.bitmapToBytes(bmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Only the friends type selects the timeline; "weixin" and the empty-type default both
            // go to a chat session.
            req.scene = TYPE_FRIENDS.equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    private String buildTransaction(String type) {
        // With "webpage" the id is "webpage" followed by the current millisecond count; a null
        // type gives the bare count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private class WXResponseHandler implements IWXAPIEventHandler
    {
        @Override
        public void onReq(BaseReq baseReq)
        {
            Log.i("devlog", "请求baseReq = " + baseReq.toString());
        }

        @Override
        public void onResp(BaseResp baseResp)
        {
            Log.i("devlog", "baseResp = " + baseResp.toString());
            int stringRes = 0;
            // The default branch sits in the middle, but Java still tries every case label first.
            // ERR_OK, ERR_USER_CANCEL and ERR_AUTH_DENIED get their own strings, and any other
            // code gets errcode_unknown.
            switch (baseResp.errCode)
            {
                case BaseResp.ErrCode.ERR_OK://用户同意
                    stringRes = R.string.errcode_success;
                    break;
                default:
                    stringRes = R.string.errcode_unknown;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    stringRes = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                    stringRes = R.string.errcode_deny;
                    break;
            }
            // A toast is shown for every response code before the activity closes.
            Toast.makeText(WXEntryActivity.this, stringRes, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public static void start(Context context, String shareType, ShareBean shareBean) {
        Intent starter = new Intent(context, WXEntryActivity.class);
        // Setting this flag is what makes onCreate send a share instead of only handling a
        // response.
        starter.putExtra(EXTRA_FROM, true);
        starter.putExtra(EXTRA_SHARE_TYPE, shareType);
        starter.putExtra(ShareDialog.EXTRA_SHARE_BEAN, shareBean);
        context.startActivity(starter);
    }
}
