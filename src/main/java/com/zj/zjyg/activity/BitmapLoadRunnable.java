/*
 * Decodes the image file at the welcome screen's loadingImgPath into its shared splashBitmap, then
 * sends message 1 to the activity's imageHandler so the bitmap gets shown.
 */
package com.zj.zjyg.activity;

import android.graphics.BitmapFactory;
import android.util.Log;

class BitmapLoadRunnable implements Runnable {

    final WelcomeActivity activity;

    BitmapLoadRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("zhangsan", "decodeFile");

        try {
            // A live bitmap is reused, so decoding happens only when none exists or the old one
            // was recycled.
            if (activity.splashBitmap == null || activity.splashBitmap.isRecycled()) {
                activity.splashBitmap = BitmapFactory.decodeFile(activity.loadingImgPath);
            }
            activity.imageHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            Log.i("zhangsan", "decodeFile", e);
        } catch (OutOfMemoryError e) {
            // Running out of memory skips the message, and any live bitmap is freed and cleared so
            // nothing is shown.
            if (activity.splashBitmap != null && !activity.splashBitmap.isRecycled()) {
                activity.splashBitmap.recycle();
                activity.splashBitmap = null;
            }
            System.gc();
        }
    }
}
