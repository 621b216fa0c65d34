/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK). The Weibo app is another
 * app on the phone: it counts as installed when the package manager knows its package
 * (com.sina.weibo), and its supported level is that package's version code (0 when not installed).
 * sendRequest hands a share to it when installed: it starts an intent to its package carrying
 * _weibo_transaction and the message's _weibo_message_text, _weibo_message_title and
 * _weibo_message_actionUrl, and returns true; nothing named in the share is fetched.
 * handleWeiboResponse reads Weibo's answer the way Weibo hands one back to the sharing activity
 * (extras _weibo_resp_errcode and _weibo_resp_errstr).
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.TextObject;

import sdkstub.SdkStubs;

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
            return SdkStubs.installedApp(context, WEIBO_PACKAGE) != null;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() > 0;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            PackageInfo weibo = SdkStubs.installedApp(context, WEIBO_PACKAGE);
            return weibo == null ? 0 : weibo.versionCode;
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
            if (!isWeiboAppInstalled()) {
                return false;
            }
            TextObject text = null;
            BaseMediaObject media;
            if (request instanceof SendMultiMessageToWeiboRequest) {
                text = ((SendMultiMessageToWeiboRequest) request).multiMessage.textObject;
                media = ((SendMultiMessageToWeiboRequest) request).multiMessage.mediaObject;
            } else {
                media = ((SendMessageToWeiboRequest) request).message.mediaObject;
            }
            if (media instanceof TextObject) {
                text = (TextObject) media;
            }
            Intent intent = new Intent().setPackage(WEIBO_PACKAGE).putExtra("_weibo_transaction", request.transaction);
            if (text != null) {
                intent.putExtra("_weibo_message_text", text.text);
            }
            if (media != null) {
                intent.putExtra("_weibo_message_title", media.title).putExtra("_weibo_message_actionUrl", media.actionUrl);
            }
            activity.startActivity(intent);
            return true;
        }
    }
}
