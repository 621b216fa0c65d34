/*
 * Shows a coupon help page inside a WebView. onCreate lays out the screen between the title-bar
 * helper's two setup calls, sets a fixed title, and hands the WebView to WebViewHelper to load a
 * page on the default API host. The helper reports back through the WebViewCallback methods: page
 * start and finish show and hide the loading indicator, while ad clicks and received titles do
 * nothing here.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjyg.AppConfig;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.bean.HomeAdBean;
import app.ui.shop.WebViewHelper;
import titlebar.ShareTitleBarHelper;

/**
 * 红包使用说明
 */
public class CouponExplainActivity extends BaseFragmentActivity implements WebViewHelper.WebViewCallback {

    public static final String couponExplainKey = "coupon_explain";
    private ShareTitleBarHelper titleBarHelper;
    private WebSettings webSettings;
    private WebView webView;
    private WebViewHelper webPresenter;
    private WebChromeClient chromeClient = new CouponExplainChromeClient(this);
    private WebViewClient webViewClient = new CouponExplainWebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarHelper = new ShareTitleBarHelper(this);
        // The title-bar helper's setup is split around setContentView, so these three calls must
        // stay in this order.
        titleBarHelper.beforeSetContentView();
        setContentView(R.layout.layout_coupon_explain_web_view);
        titleBarHelper.afterSetContentView();
        getIntent().getStringExtra(couponExplainKey);
        titleBarHelper.setTitle((CharSequence) "红包说明");
        webView = (WebView) findViewById(R.id.web_view);
        webPresenter = new WebViewHelper(webView, this, this);
        // The address is the default API base with a fixed path appended, so it follows whatever
        // AppConfig.apiUrlDefault points to.
        String couponsDetailUrl = AppConfig.apiUrlDefault + "/admin/couponDirections";
        webPresenter.loadUrl(couponsDetailUrl);
    }

    @Override
    public void onAdClicked(HomeAdBean bean) {

    }

    @Override
    public void onPageStarted() {
        showLoading();
    }

    @Override
    public void onPageFinished() {
        hideLoading();
    }

    @Override
    public void onTitleReceived(String title) {

    }

    /**
     * Starts this screen from any context, putting couponExplain in the intent under
     * couponExplainKey.
     */
    public static void buildIntent(Context context, String couponExplain) {
        context.startActivity(new Intent(context, CouponExplainActivity.class).putExtra(couponExplainKey, couponExplain));
    }

}
