package com.zj.zjyg.pay;

import android.app.Activity;

/**
 * One payment channel. The pay screens keep one handler, start a payment for an order with pay,
 * and release the handler before a new payment and when they stop.
 */
public interface PayHandler {

    void pay(Activity activity, String orderId, double amount);

    void release();
}
