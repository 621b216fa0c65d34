/*
 * Web view client that turns special links into native actions. Each link is URL-decoded first.
 * Phone, mail and map links open through a VIEW intent. Links that start with
 * WebViewHelper.URL_PREFIX carry a JSON ad description, and its resource type selects a native
 * screen, a purchase callback or a share dialog. Other links, and any link whose handling throws,
 * go to the default handling. Page start and finish are passed to the helper's callback, and
 * certificate errors cancel the load.
 */
package app.ui.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.JsonUtils;

import com.zj.zjyg.activity.GoodsDetailActivity;
import com.zj.zjyg.activity.ReChargeActivity;
import com.zj.zjyg.activity.VipCardActivity;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.ShareBean;
import com.zj.zjyg.fragment.homePage.ViewFragment;

import java.net.URLDecoder;

class LoggingWebViewClient extends WebViewClient {

    final WebViewHelper controller;

    LoggingWebViewClient(WebViewHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // 证书校验失败时取消加载
        handler.cancel();
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("lanxi", "shouldOverrideUrlLoading url =" + url);
        try {
            // Decoding first means percent-escaped JSON inside a prefixed link is matched and
            // parsed in readable form. If decoding fails, the raw URL goes to the default
            // handling.
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        try {
            // These schemes go to whichever app handles the VIEW intent. Returning true keeps the
            // web view from loading them itself.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                controller.context.startActivity(new Intent(
                        "android.intent.action.VIEW", Uri.parse(url)
                ));
                return true;
            }
            Log.d("mytest", "url: " + url);
            if (url.startsWith(WebViewHelper.URL_PREFIX)) {
                int index = url.indexOf(WebViewHelper.URL_PREFIX);
                // The prefix ends with an opening brace, and the start index is one before the end
                // of the prefix. So the brace is kept and json begins with it.
                String json = url.substring(index + WebViewHelper.URL_PREFIX.length() - 1);
                HomeAdBean adBean = JsonUtils.fromJson(json, HomeAdBean.class);
                if (adBean != null) {
                    // Any exception here, such as from parsing or from a null target in the
                    // switch, is caught below, and the link then falls through to the default
                    // handling.
                    ViewFragment.ClickTarget target = ViewFragment.ClickTarget.getTargetByValue(adBean.getResourceType());
                    switch (target) {
                        case TARGET_WEB_SPECIAL_BUY_VIP_CART:
                            Intent intent = new Intent(controller.context, VipCardActivity.class);
                            controller.context.startActivity(intent);
                            break;
                        case TARGET_WEB_VIEW_BUY:
                            adBean.setBuyNum(1);//这个控制只能买一个
                            controller.callback.onAdClicked(adBean);
                            break;
                        case TARGET_TO_RECHARGE:
                            controller.context.startActivity(new Intent(controller.context, ReChargeActivity.class));
                            break;
                        case TARGET_WEB_VIEW_SHARE:
                            Log.d("mytest", adBean.getTitle() + "--" + adBean.getResourceUrl() + "--" + adBean.getShareContent());
                            ShareBean shareData = new ShareBean();
                            shareData.setContent(adBean.getShareContent());
                            shareData.setTitle(adBean.getTitle());
                            shareData.setContentUrl(adBean.getResourceUrl());
                            controller.share(shareData);
                            break;
                        case TARGET_NATIVE_DETAIL:
                            GoodsDetailActivity.start(controller.context, adBean.getResourceId());
                            break;

                    }

                }
                // Prefixed links are consumed even when parsing yields null or the type matches no
                // case, unless an exception was thrown above.
                return true;
            }
        } catch (Exception e) {

        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        Log.i("WebViewClient", "onPageStarted---url=" + url + "----" + view.getTitle());
        super.onPageStarted(view, url, favicon);
        // Page events reach the helper's callback after the default handling, so that callback
        // must be non-null.
        controller.callback.onPageStarted();

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("WebViewClient", "onPageFinished---url=" + url + "----" + view.getTitle());
        super.onPageFinished(view, url);
        controller.callback.onPageFinished();

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Log.i("WebViewClient", "onReceivedError---url=" + failingUrl);

        super.onReceivedError(view, errorCode, description, failingUrl);

    }

}
