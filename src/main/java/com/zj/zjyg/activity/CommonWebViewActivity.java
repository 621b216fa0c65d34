/*
 * Full-screen page that loads the URL from the key_resource extra into a WebView through
 * WebViewHelper, and closes with a toast when no URL is given. The helper reports back through
 * WebViewCallback: the page title replaces the title bar text, and the loading indicator is shown
 * from page start until page finish. start is how callers open it with a URL.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.HomeAdBean;

import app.ui.shop.WebViewHelper;
import app.ui.shop.WebViewHelper.WebViewCallback;
import titlebar.TitleBarHelper;

public class CommonWebViewActivity extends BaseActivity implements WebViewCallback {
    public static final String EXTRA_RESOURCE = "key_resource";
    private TitleBarHelper titleBar;
    private WebViewHelper webHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = new TitleBarHelper(this);
        this.titleBar.beforeSetContentView();
        this.setContentView(R.layout.layout_common_web_view);
        this.titleBar.afterSetContentView();
        // This fixed title shows only until the page's own title arrives in onTitleReceived.
        this.titleBar.setTitle("样例超市");
        Intent intent = this.getIntent();
        String resource = intent.getStringExtra("key_resource");
        // Both null and "" count as missing, so the helper is never created without a URL.
        if(TextUtils.isEmpty(resource)) {
            this.showToast("缺少网络地址");
            this.finish();
        } else {
            WebView webView = (WebView)this.findViewById(R.id.web_view);
            this.webHelper = new WebViewHelper(webView, this, this);
            this.webHelper.loadUrl(resource);
        }
    }

    @Override
    public void onAdClicked(HomeAdBean home) {
    }

    @Override
    public void onTitleReceived(String title) {
        this.titleBar.setTitle(title);
    }

    @Override
    public void onPageStarted() {
        this.showLoading();
    }

    @Override
    public void onPageFinished() {
        this.hideLoading();
    }

    /**
     * Builds the intent with the URL under key_resource, the same key onCreate reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("key_resource", url);
        context.startActivity(intent);
    }
}
