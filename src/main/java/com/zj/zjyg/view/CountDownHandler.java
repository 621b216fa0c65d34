/*
 * Runs on the thread whose looper it was built with, putting each message's text on CountDownView
 * and redrawing it.
 */
package com.zj.zjyg.view;

import android.os.Handler;
import android.os.Message;

/**
 * Shows each time text CountDownRunnable sends.
 */
class CountDownHandler extends Handler {
    final CountDownView view;

    CountDownHandler(CountDownView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.timeText = (String) msg.obj;
        view.invalidate();
    }
}
