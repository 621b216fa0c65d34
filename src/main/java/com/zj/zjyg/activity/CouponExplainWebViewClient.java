/*
 * A WebView client that only stores its CouponExplainActivity and overrides none of the default
 * page handling.
 */
package com.zj.zjyg.activity;

import android.webkit.WebViewClient;

class CouponExplainWebViewClient extends WebViewClient {

    final CouponExplainActivity activity;

    CouponExplainWebViewClient(CouponExplainActivity activity) {
        this.activity = activity;
    }
}
