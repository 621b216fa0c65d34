/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). The WeChat app is another
 * app on the phone: it counts as installed when the package manager knows its package
 * (com.tencent.mm), and its supported level is that package's version code (0 when not installed).
 * sendReq hands a share or a payment to it when installed: it starts an intent to its package
 * carrying _wxapi_command_type (2 a share, 5 a payment), _wxapi_basereq_transaction, and for a
 * share _wxapi_sendmessagetowx_req_scene, _wxobject_title, _wxobject_description and
 * _wxwebpageobject_webpageUrl, for a payment the _wxapi_payreq_* fields; nothing named in a share
 * is fetched, and the stand-in never answers a payment as paid. handleIntent reads WeChat's answer
 * the way WeChat hands one to the app's entry activities (extras _wxapi_command_type,
 * _wxapi_baseresp_errcode, _wxapi_baseresp_errstr, _wxapi_baseresp_transaction,
 * _wxapi_baseresp_openId).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import sdkstub.SdkStubs;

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
            return SdkStubs.installedApp(context, WECHAT_PACKAGE) != null;
        }

        @Override
        public int getWXAppSupportAPI() {
            PackageInfo wechat = SdkStubs.installedApp(context, WECHAT_PACKAGE);
            return wechat == null ? 0 : wechat.versionCode;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            Intent intent = new Intent().setPackage(WECHAT_PACKAGE)
                    .putExtra("_wxapi_basereq_transaction", req.transaction);
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                intent.putExtra("_wxapi_command_type", 2)
                        .putExtra("_wxapi_sendmessagetowx_req_scene", share.scene)
                        .putExtra("_wxobject_title", share.message.title)
                        .putExtra("_wxobject_description", share.message.description);
                if (share.message.mediaObject instanceof WXWebpageObject) {
                    intent.putExtra("_wxwebpageobject_webpageUrl", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
                }
            } else if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                intent.putExtra("_wxapi_command_type", 5)
                        .putExtra("_wxapi_payreq_appid", pay.appId)
                        .putExtra("_wxapi_payreq_partnerid", pay.partnerId)
                        .putExtra("_wxapi_payreq_prepayid", pay.prepayId)
                        .putExtra("_wxapi_payreq_noncestr", pay.nonceStr)
                        .putExtra("_wxapi_payreq_timestamp", pay.timeStamp)
                        .putExtra("_wxapi_payreq_packagevalue", pay.packageValue)
                        .putExtra("_wxapi_payreq_sign", pay.sign)
                        .putExtra("_wxapi_payreq_extdata", pay.extData);
            } else {
                return false;
            }
            context.startActivity(intent);
            return true;
        }
    }
}
