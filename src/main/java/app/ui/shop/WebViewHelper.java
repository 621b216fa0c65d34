/*
 * Sets up a WebView for the shop pages and connects it to a callback. The constructor stores the
 * view, context and callback, applies the settings and attaches the logging chrome and web view
 * clients. Those clients read the package-private webView, context and callback fields and call
 * back into share. URLs are loaded through a Handler, so each load runs later on the looper of the
 * thread that created the helper.
 */
package app.ui.shop;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.ShareBean;
import com.zj.zjyg.wxapi.ShareDialog;

public class WebViewHelper {
    WebView webView;
    Context context;
    private WebSettings settings;
    ShareBean shareBean;
    private ShareDialog shareHelper;
    WebViewCallback callback;
    /**
     * These clients are created during field initialisation, before the constructor body runs, so
     * they only keep this reference. They read context and callback later, once those are set.
     */
    private WebChromeClient chromeClient = new LoggingChromeClient(this);
    private WebViewClient webViewClient = new LoggingWebViewClient(this);
    private Handler handler = new Handler();

    public static interface WebViewCallback {
        void onAdClicked(HomeAdBean bean);

        void onPageStarted();

        void onPageFinished();

        void onTitleReceived(String title);
    }

    /**
     * The web view client parses links that start with this text as JSON ad commands.
     */
    public static final String URL_PREFIX = "http://shop.example/webView={";

    public WebViewHelper(WebView webView, Context context, WebViewCallback clickCallback) {
        this.context = context;
        this.webView = webView;
        this.callback = clickCallback;
        configureSettings();
    }


    public void loadUrl(String url) {
        handler.post(new LoadUrlRunnable(this, url));
    }


    private void configureSettings() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);//隐藏放大缩小 按钮
            settings.setAllowContentAccess(true); // Grant access to Content enquirys
        }

        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // without this, we cannot use localStorage
        // API in JS
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("utf-8");
        bindClients();
    }


    private void bindClients() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
    }

    void share(ShareBean shareBean) {
        // The share dialog is rebuilt only for a different ShareBean instance, so a new object
        // with equal content still gets a new dialog.
        if (shareHelper == null || this.shareBean != shareBean) {
            this.shareBean = shareBean;
            shareHelper = new ShareDialog(context, shareBean);
        }
        shareHelper.show();
    }


}
