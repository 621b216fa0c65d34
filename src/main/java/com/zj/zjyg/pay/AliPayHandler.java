package com.zj.zjyg.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay channel. No Alipay SDK is part of this build, so no payment can be made: every payment
 * ends unpaid, reported as finished (never as a success) on the main thread.
 */
public class AliPayHandler implements PayHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PayHelperListener listener;

    public AliPayHandler(Activity activity, PayHelperListener listener) {
        this.listener = listener;
    }

    @Override
    public void pay(Activity activity, String orderId, double amount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPayFinished();
            }
        });
    }

    /**
     * Drops a result not yet delivered.
     */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * onPaySuccess follows a paid payment only; onPayFinished follows every payment, paid or not.
     */
    public interface PayHelperListener {

        default void onPaySuccess() {
        }

        default void onPayFinished() {
        }
    }
}
