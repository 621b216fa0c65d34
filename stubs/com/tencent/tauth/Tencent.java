/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent). The QQ app is another app on the
 * phone: shareToQQ, when the package manager knows its package (com.tencent.mobileqq), starts an
 * intent to that package for result 10103 carrying the share's params as extras; when it doesn't,
 * the share is refused through the listener's onError, posted to the main thread. Nothing named in
 * the share (page or image URL) is fetched. handleResultData reads QQ's answer from the result
 * intent: extra key_error_code 0 is onComplete (with key_response), -1 onCancel, anything else
 * onError (with key_error_msg and key_error_detail).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import sdkstub.SdkStubs;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_SHARE = 10103;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (SdkStubs.installedApp(activity, QQ_PACKAGE) == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, "QQ is not installed", null));
                }
            });
            return;
        }
        activity.startActivityForResult(new Intent().setPackage(QQ_PACKAGE).putExtras(params), REQUEST_SHARE);
    }

    /**
     * Whether the result intent held an answer from QQ; the listener is told what it was.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || !data.hasExtra("key_error_code")) {
            return false;
        }
        int code = data.getIntExtra("key_error_code", 0);
        if (code == 0) {
            listener.onComplete(data.getStringExtra("key_response"));
        } else if (code == -1) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(code, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
        }
        return true;
    }
}
