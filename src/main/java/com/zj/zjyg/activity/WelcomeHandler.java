/*
 * Shows the splash once it is decoded: message 1 from BitmapLoadRunnable puts splashBitmap into
 * splashImage, and any other message is dropped.
 */
package com.zj.zjyg.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 1:
                Log.i("zhangsan", "Handle SET_BITMAP message");
                break;
        }

        // Nothing is set if the screen is finishing or decoding left the bitmap null.
        if (!activity.isFinishing() && activity.splashBitmap != null) {
            activity.splashImage.setImageBitmap(activity.splashBitmap);
        }
    }
}
