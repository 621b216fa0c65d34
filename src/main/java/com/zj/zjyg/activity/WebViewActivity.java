/*
 * Shows a special page in a WebView, with an optional cart badge. onCreate builds the page URL
 * from the special id, the stored selected point and, when logged in, the member id, then loads it
 * through WebViewHelper. The helper reports page start, page finish, title and ad clicks back
 * through the callback methods. A cursor loader over the goods content URI sums buy_num for the
 * badge, an ad click posts an InsertGoodsRequest, and back always returns to the main screen's tab
 * 0.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjyg.AppConfig;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.fragment.homePage.ViewFragment;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;
import com.zj.zjyg.wxapi.ShareDialog;

import app.ui.shop.WebViewHelper;
import cart.CartManager;
import cart.InsertGoodsRequest;
import titlebar.ShareTitleBarHelper;

public class WebViewActivity extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener, WebViewHelper.WebViewCallback {

    public static final String EXTRA_SPECIAL_ID = "key_special_id";
    public static final String EXTRA_HAS_SHOP_CART = "key_has_shop_cart";
    ShareDialog wxShare;
    private ShareTitleBarHelper titleBar;
    private CartManager goodsApi;
    private TextView countText;
    private ImageView cartImage;
    private WebViewHelper webHelper;
    private SharedPreferences prefs;
    private int specialId;
    private boolean hasShopCart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ShareTitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.layout_web_view);
        titleBar.afterSetContentView();
        // The cast selects the CharSequence overload of setTitle.
        titleBar.setTitle((CharSequence) "专题活动");
        // The title bar's back button has its own listener, separate from the system back handled
        // in onBackPressed.
        titleBar.setOnBackClickListener(new WebBackClickListener(this));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webHelper = new WebViewHelper(webView, this, this);


        countText = (TextView) findViewById(R.id.count);
        cartImage = (ImageView) findViewById(R.id.shop_cart_img);
        cartImage.setOnClickListener(this);

        // A missing id defaults to 0, and that 0 still goes into the URL.
        specialId = getIntent().getIntExtra(EXTRA_SPECIAL_ID, 0);
        // A missing extra defaults to TARGET_WEB_SPECIAL's target, so the cart shows unless the
        // caller passes a different target code.
        hasShopCart = getIntent().getIntExtra(EXTRA_HAS_SHOP_CART, ViewFragment.ClickTarget.TARGET_WEB_SPECIAL.getTarget()) == ViewFragment.ClickTarget.TARGET_WEB_SPECIAL.getTarget();
        // The cart entry is shown only when opened as a web special
        if (!hasShopCart) {
            findViewById(R.id.layout_shop_cart).setVisibility(View.GONE);
        }

        goodsApi = new CartManager(eventBus, requestManager, this);
        getSupportLoaderManager().initLoader(1, null, WebViewActivity.this);

        prefs = getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
        // mapCode joins the stored selected_point_lag and selected_point_lat values with a comma
        // in that order, each "0.0" when unset; for example, 120.1 and 30.2 give
        // mapCode=120.1,30.2.
        String url = AppConfig.apiUrlDefault + "/admin/dispatchTemplate?specialId=" + specialId + "&mapCode=" + prefs.getString("selected_point_lag", "0.0") + "," + prefs.getString("selected_point_lat", "0.0");
        if (ZJApplication.getInstance().isLoggedIn()) {
            url += ("&memberId=" + ZJApplication.getInstance().getUserId());
        }
        Log.i("appdev", "webview url = " + url);
        webHelper.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_cart_img:
                MainActivity.startWithTab(WebViewActivity.this, 2);
                break;

            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every row and column of the goods content URI, with no selection or sort order.
        return new HotfixCursorLoader(this, ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers data as an Object, so it is cast back to Cursor
        // here.
        updateCartCount(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Sums buy_num over all rows, and a null cursor gives 0. Rewinding to -1 makes the loop start
     * from the first row.
     */
    public void updateCartCount(Loader<Cursor> loader, Cursor cursor) {
        int count = 0;
        if (cursor != null) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int num = cursor.getInt(cursor.getColumnIndex("buy_num"));
                count += num;
            }
        }
        Log.i("appdev", "ret = " + count);
        showCartCount(count);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the main screen on tab 0 and closes this page, instead of returning to
        // whichever screen launched it.
        MainActivity.startWithTab(WebViewActivity.this, 0);
        finish();
    }

    /**
     * Hides the badge for totals of zero or less, shows 1 to 99 as is, and shows ".." for anything
     * larger, such as 150.
     */
    private void showCartCount(int count) {
        if (count <= 0) {
            countText.setVisibility(View.INVISIBLE);
        } else {
            countText.setVisibility(View.VISIBLE);
            if (count > 99) {
                countText.setText("..");
            } else {
                countText.setText(count + "");
            }
        }
    }

    @Override
    public void onAdClicked(HomeAdBean adBean) {
        // An ad click from the page posts an insert request built directly from the clicked bean.
        requestManager.post(new InsertGoodsRequest(adBean));
    }

    @Override
    public void onTitleReceived(String title) {
        // Replaces the fixed initial title with the page's own title once the helper reports it.
        titleBar.setTitle((CharSequence) title);
    }

    /**
     * hasShopCart is an int target code that onCreate compares against TARGET_WEB_SPECIAL's
     * target, not a boolean.
     */
    public static void start(Context context, int specialId, int hasShopCart) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_SPECIAL_ID, specialId);
        intent.putExtra(EXTRA_HAS_SHOP_CART, hasShopCart);
        context.startActivity(intent);
    }

    @Override
    public void onPageStarted() {
        // The loading indicator spans from the helper's page-start report to its page-finish
        // report.
        showLoading();
    }

    @Override
    public void onPageFinished() {
        hideLoading();
    }
}
