/*
 * Chrome client for the helper's web view. It logs JavaScript dialogs and keeps the default
 * behaviour for them, for progress and for titles. Its one added effect is passing each received
 * page title to the helper's callback, so that callback must be set before pages load.
 */
package app.ui.shop;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoggingChromeClient extends WebChromeClient {

    final WebViewHelper controller;

    LoggingChromeClient(WebViewHelper controller) {
        this.controller = controller;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.i("mWebChromeClient", "onJsConfirm");
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        Log.i("mWebChromeClient", "onJsPrompt");
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 网页加载进度
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // 警告
        Log.i("mWebChromeClient", "onJsAlert" + message);

        return super.onJsAlert(view, url, message, result);
    }

    /**
     * 标题
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.i("mWebChromeClient", "onReceivedTitle " + title);
        // This runs after the default handling. A null callback would throw here.
        controller.callback.onTitleReceived(title);
    }


}
