package com.zj.zjyg.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat channel. The request goes to the WeChat app; its answer comes back through
 * wxapi.WXPayEntryActivity, which broadcasts com.zj.zjbl.weixin_pay to the pay screens.
 */
public class WeiXinPayHandler implements PayHandler {

    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    private static WeiXinPayHandler instance;

    private WeiXinPayHandler() {
    }

    public static synchronized WeiXinPayHandler getInstance(Context context) {
        if (instance == null) {
            instance = new WeiXinPayHandler();
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, String orderId, double amount) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请安装微信app", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.extData = orderId;
        api.sendReq(request);
    }

    /**
     * Nothing is held between payments: the answer arrives by broadcast.
     */
    @Override
    public void release() {
    }
}
