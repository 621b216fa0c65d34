package com.zj.zjyg.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import bn.c_2;
import bn.f_2;
import bn.g_2;
import bn.l_2;
import bn.n_2;
import bn.t_2;

import bw.q_2;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.h_2;
import com.sina.weibo.sdk.api.i_2;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.ShareBean;

/**
 * Its a(c_2) override receives the response code and always closes the activity.
 */
public class SinaShareActivity extends BaseActivity implements f_2.b_2 {
    public static final String TYPE_SINA = "sina";
    private g_2 weiboApi;
    private static final int MIN_WEIBO_VERSION = 10351;
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ShareDialog's constructor makes the same t_2.a(...).d() call with the same key.
        weiboApi = t_2.a(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.d();
        shareBean = (ShareBean) getIntent().getSerializableExtra(ShareDialog.EXTRA_SHARE_BEAN);
        if(shareBean != null)
        {
            Log.i("devlog", shareBean.toString());
        }
        Log.i("devlog", "SinaShareActivity onCreate");
        share();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.i("devlog", "SinaShareActivity onNewIntent");
        // Passes the new intent to weiboApi with this activity as the f_2.b_2 callback.
        weiboApi.a(intent, this);
    }

    public void share()
    {
        // Three outcomes: finish when a() is false; send when b() is true; otherwise show a toast
        // only, which leaves the activity open.
        if (!weiboApi.a())
        {
            Toast.makeText(this, "请安装新浪微博", Toast.LENGTH_SHORT).show();
            finish();
        }
        else if (weiboApi.b())
        {
            // c() at or above 10351 sends text plus a web page; anything lower sends text only.
            if(weiboApi.c() >= MIN_WEIBO_VERSION)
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

    /**
     * Both sending methods stamp the request with the current millisecond, so two requests built
     * in the same millisecond get the same value.
     */
    private void sendWebpage()
    {
        i_2 weiboMessage = new i_2();
        weiboMessage.a = buildTextObject();
        weiboMessage.c = buildWebpageObject();

        // 初始化从第三方到微博的消息请求
        n_2 request = new n_2();
        // 用transaction唯一标识一个请求
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;
        weiboApi.a(this, request);
    }

    private void sendText()
    {
        h_2 weiboMessage = new h_2();
        weiboMessage.a = buildTextObject();
        l_2 request = new l_2();
        // 用transaction唯一标识一个请求
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;
        weiboApi.a(this, request);
    }

    /**
     * The share content doubles as the plain text part, so the text and web page share the same
     * default when the bean is null.
     */
    private TextObject buildTextObject()
    {
        TextObject textHolder = new TextObject();
        textHolder.n = shareBean != null ? shareBean.getContent() : "懒人必备外卖神器，手机下单，各种零食干果、酒水饮料、水果蔬菜、干调粮油等生活用品，30分钟送达";
        return textHolder;
    }

    private ImageObject buildImageObject()
    {
        ImageObject imageHolder = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        imageHolder.b(bitmap);
        return imageHolder;
    }

    /**
     * The title, or its default, is written to both k and o, and the content URL to h.
     */
    private WebpageObject buildWebpageObject()
    {
        WebpageObject webpageHolder = new WebpageObject();
        webpageHolder.j = q_2.a();
        webpageHolder.k = shareBean != null ? shareBean.getTitle() : "我在用示例商城App在家购物，请你也来用~";
        webpageHolder.l = shareBean != null ? shareBean.getContent() : "懒人必备外卖神器，手机下单，各种零食干果、酒水饮料、水果蔬菜、干调粮油等生活用品，30分钟送达";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        webpageHolder.a(bitmap);
        webpageHolder.h = shareBean != null ? shareBean.getContentUrl() : "http://www.shop.example/static/wap.html";
        webpageHolder.o = shareBean != null ? shareBean.getTitle() : "我在用示例商城App在家购物，请你也来用~";
        return webpageHolder;
    }

    @Override
    public void a(c_2 baseResponse)
    {
        Log.i("devlog", "weibo = " + baseResponse.toString());
        int stringRes = 0;
        // Codes other than 0, 1 and 2 show no toast but still finish.
        switch (baseResponse.b) {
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
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("devlog", "weibo onActivityResult = ");
    }

    public static void start(Context context, ShareBean shareBean) {
        Intent starter = new Intent(context, SinaShareActivity.class);
        starter.putExtra(ShareDialog.EXTRA_SHARE_BEAN, shareBean);
        context.startActivity(starter);
    }
}
