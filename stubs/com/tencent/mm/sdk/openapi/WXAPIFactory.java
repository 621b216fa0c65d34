/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). The WeChat app counts as
 * installed only when the package manager knows it (never, unless a test installs it), and no
 * request can reach it: sendReq sends nothing and returns false, so no share is made and no
 * payment is paid. handleIntent reads an answer the way WeChat hands one to the app's entry
 * activities (extras _wxapi_command_type, _wxapi_baseresp_errcode, _wxapi_baseresp_errstr,
 * _wxapi_baseresp_transaction, _wxapi_baseresp_openId), so only a test's own intent can report a
 * payment as paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    /** Reads the context only when asked, as callers may create it before their context is ready. */
    private static class WXApi implements IWXAPI {

        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        /** Registration is made with the WeChat app, so it succeeds only where that app is. */
        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra("_wxapi_command_type", 0)) {
                case 2:
                    resp = new SendMessageToWX.Resp();
                    break;
                case 5:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
            resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            resp.openId = intent.getStringExtra("_wxapi_baseresp_openId");
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** The supported level is the WeChat app's to tell; none answers here. */
        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
