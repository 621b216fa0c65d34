/*
 * Shares the current ShareBean to Sina Weibo and closes once Weibo answers. start() puts the bean
 * into the intent. onCreate registers the Weibo API, reads the bean and calls share(), which sends
 * either a text-plus-web-page message or a text-only one, depending on the Weibo app's API level.
 * Weibo's reply arrives through onNewIntent, where handleWeiboResponse calls onResponse. Every
 * text field falls back to a fixed string when no bean was passed.
 */
package com.zj.zjyg.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import com.sina.weibo.sdk.utils.Utility;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.ShareBean;

/**
 * Its onResponse(BaseResponse) override receives the response code and always closes the activity.
 */
public class SinaShareActivity extends BaseActivity implements IWeiboHandler.Response {
    public static final String TYPE_SINA = "sina";
    private IWeiboShareAPI weiboApi;
    private static final int MIN_WEIBO_VERSION = 10351;
    /**
     * Null when the intent carries no bean; the build methods check it each time they read it.
     */
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ShareDialog's constructor makes the same createWeiboAPI(...).registerApp() call with the same key.
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        shareBean = (ShareBean) getIntent().getSerializableExtra(ShareDialog.EXTRA_SHARE_BEAN);
        if(shareBean != null)
        {
            Log.i("devlog", shareBean.toString());
        }
        Log.i("devlog", "SinaShareActivity onCreate");
        // There is no savedInstanceState check, so share() runs on every onCreate, including a
        // recreation of this activity.
        share();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.i("devlog", "SinaShareActivity onNewIntent");
        // Passes the new intent to weiboApi with this activity as the IWeiboHandler.Response callback.
        weiboApi.handleWeiboResponse(intent, this);
    }

    public void share()
    {
        // Three outcomes: finish when isWeiboAppInstalled() is false; send when
        // isWeiboAppSupportAPI() is true; otherwise show a toast only, which leaves the activity open.
        if (!weiboApi.isWeiboAppInstalled())
        {
            Toast.makeText(this, "请安装新浪微博", Toast.LENGTH_SHORT).show();
            finish();
        }
        else if (weiboApi.isWeiboAppSupportAPI())
        {
            // getWeiboAppSupportAPI() at or above 10351 sends text plus a web page; anything lower sends text only.
            if(weiboApi.getWeiboAppSupportAPI() >= MIN_WEIBO_VERSION)
            {//微博版本支持多媒体消息
                sendWebpage();
            }
            else
            {
                sendText();
            }
        }
        else
        {
            Toast.makeText(this, "当前微博版本过低！", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendWebpage()
    {
        // Both the text object and the web-page object travel in one multi-message, so Weibo
        // receives the content text together with a link card.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = buildTextObject();
        weiboMessage.mediaObject = buildWebpageObject();

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest(this, request);
    }

    private void sendText()
    {
        WeiboMessage weiboMessage = new WeiboMessage();
        // On the single-message path the text object goes into mediaObject, because WeiboMessage
        // has no separate text slot here.
        weiboMessage.mediaObject = buildTextObject();
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        weiboApi.sendRequest(this, request);
    }

    private TextObject buildTextObject()
    {
        TextObject textHolder = new TextObject();
        // Uses the bean's content, or the default summary when the bean is null.
        textHolder.text = shareBean != null ? shareBean.getContent() : "懒人必备外卖神器，手机下单，各种零食干果、酒水饮料、水果蔬菜、干调粮油等生活用品，30分钟送达";
        return textHolder;
    }

    private ImageObject buildImageObject()
    {
        // Wraps the launcher icon decoded from resources as the image payload.
        ImageObject imageHolder = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        imageHolder.setImageObject(bitmap);
        return imageHolder;
    }

    /**
     * The title, or its default, is written to both title and defaultText, and the content URL to actionUrl.
     */
    private WebpageObject buildWebpageObject()
    {
        WebpageObject webpageHolder = new WebpageObject();
        // A fresh GUID is generated on each call, so two sends never share an identify value.
        webpageHolder.identify = Utility.generateGUID();
        webpageHolder.title = shareBean != null ? shareBean.getTitle() : "我在用示例商城App在家购物，请你也来用~";
        webpageHolder.description = shareBean != null ? shareBean.getContent() : "懒人必备外卖神器，手机下单，各种零食干果、酒水饮料、水果蔬菜、干调粮油等生活用品，30分钟送达";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The thumbnail is always the launcher icon and does not come from the bean.
        webpageHolder.setThumbImage(bitmap);
        webpageHolder.actionUrl = shareBean != null ? shareBean.getContentUrl() : "http://www.shop.example/static/wap.html";
        webpageHolder.defaultText = shareBean != null ? shareBean.getTitle() : "我在用示例商城App在家购物，请你也来用~";
        return webpageHolder;
    }

    @Override
    public void onResponse(BaseResponse baseResponse)
    {
        Log.i("devlog", "weibo = " + baseResponse.toString());
        int stringRes = 0;
        // Codes 0, 1 and 2 each show their own toast; any other code shows nothing but still
        // reaches finish().
        switch (baseResponse.errCode) {
            case 0://分享成功
                stringRes = R.string.errcode_success;
                Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
                break;
            case 2://分享失败
                Toast.makeText(this, getString(R.string.errcode_faild), Toast.LENGTH_SHORT).show();
                break;
            case 1://分享取消
                stringRes = R.string.errcode_cancel;
                Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only logs; the Weibo result is handled in onNewIntent, not here.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("devlog", "weibo onActivityResult = ");
    }

    public static void start(Context context, ShareBean shareBean) {
        // The bean goes in under ShareDialog.EXTRA_SHARE_BEAN, the same key onCreate reads.
        Intent starter = new Intent(context, SinaShareActivity.class);
        starter.putExtra(ShareDialog.EXTRA_SHARE_BEAN, shareBean);
        context.startActivity(starter);
    }
}
