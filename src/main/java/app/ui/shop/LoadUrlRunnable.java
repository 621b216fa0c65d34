/*
 * Deferred page load that, when run, loads its stored URL into the helper's web view;
 * WebViewHelper.loadUrl posts it.
 */
package app.ui.shop;

class LoadUrlRunnable implements Runnable {
    final WebViewHelper webController;
    final String url;

    LoadUrlRunnable(WebViewHelper webController, String url) {
        this.webController = webController;
        this.url = url;
    }

    @Override
    public void run() {
        webController.webView.loadUrl(url);
    }
}
