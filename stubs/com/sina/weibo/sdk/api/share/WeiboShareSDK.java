/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK). The Weibo app counts as
 * installed only when the package manager knows it (never, unless a test installs it), and no
 * request can reach it: sendRequest sends nothing and returns false. handleWeiboResponse reads an
 * answer the way Weibo hands one back to the sharing activity (extras _weibo_resp_errcode and
 * _weibo_resp_errstr).
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShareSDK {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI(context);
    }

    private static class WeiboShareAPI implements IWeiboShareAPI {

        private final Context context;

        WeiboShareAPI(Context context) {
            this.context = context;
        }

        /** Registration is made with the Weibo app, so it succeeds only where that app is. */
        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() > 0;
        }

        /** The supported level is the Weibo app's to tell; none answers here. */
        @Override
        public int getWeiboAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse answer = new BaseResponse();
            answer.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
            answer.errMsg = intent.getStringExtra("_weibo_resp_errstr");
            response.onResponse(answer);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            return false;
        }
    }
}
