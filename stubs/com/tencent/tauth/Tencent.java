/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent). No QQ app can be reached: a share
 * is refused through the listener's onError, posted to the main thread, and nothing named in the
 * share (page or image URL) is fetched.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ is not installed", null));
            }
        });
    }

    /**
     * No QQ screen is ever started, so no activity result carries an answer from QQ.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
