/*
 * A Chrome client that only keeps a reference to its CouponExplainActivity and overrides no
 * callbacks.
 */
package com.zj.zjyg.activity;

import android.webkit.WebChromeClient;

class CouponExplainChromeClient extends WebChromeClient {

    final CouponExplainActivity activity;

    CouponExplainChromeClient(CouponExplainActivity activity) {
        this.activity = activity;
    }
}
