/*
 * Hosts the app's four main pages in a pager driven by a bottom RadioGroup and keeps a cart badge
 * in sync with the goods content provider through a loader. On start it checks for an app update,
 * posts a MainVersionRunnable with the stored launch-image version and, when logged in, requests
 * unread coupons. The selected tab lives in currentTab, which is read back from saved state in
 * onCreate; onNewIntent can switch tabs and pass the intent to the cart or home page. Launch-image
 * replies store a click target in preferences and download the image to a local file, with
 * handler2 receiving the result. Back must be pressed twice within 2 seconds to exit.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.AppConfig;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.MainFragmentAdapter;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.fragment.HomeFragment;
import com.zj.zjyg.fragment.ShopCartFragment;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;
import com.zj.zjyg.view.HackyViewPager;

import java.util.HashMap;
import java.util.Map;

import cart.CartManager;
import app.launch.LaunchImageHandler;
import app.launch.LaunchImageResponse;
import network.RequestManager;
import app.ui.shop.UpdateManager;
import app.common.ApiConfig;
import app.common.ApiRequest;
import util.LocalAsyncImageLoader;

public class MainActivity extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks, RadioGroup.OnCheckedChangeListener {

    /**
     * Intent extra keys written by startWithPoint and startWithTab; KEY_LNG's value is "log" and
     * must stay as it is for any reader of that extra.
     */
    public static final String KEY_POINT_NAME = "point_name";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "log";
    public static final String KEY_CITY = "city";
    public static final String KEY_CITY_CODE = "city_code";
    public static final String KEY_TAB_INDEX = "tab_index";
    public static final String KEY_FROM = "from";
    public static final int FROM_EXTERNAL = 1;


    private RadioGroup tabGroup;
    /**
     * Array order is the page index used by currentTab and the pager (home 0, near 1, cart 2, more
     * 3), so reordering breaks the tab-to-page mapping.
     */
    private int[] tabIds = new int[]{R.id.main_tab_home, R.id.main_tab_near, R.id.main_tab_shop_cart, R.id.main_tab_more};
    private TextView cartCountView;
    private HackyViewPager viewPager;
    private MainFragmentAdapter fragmentAdapter;
    private int currentTab = 0;
    private CartManager homePresenter;
    private LaunchImageHandler launchImagePresenter;
    private SharedPreferences sharedPrefs;
    private UpdateManager versionUpdate;
    /**
     * Set from each launch-image reply; the local of the same name in onCreate shadows it.
     */
    long imgVersion = -1L;
    /**
     * Receives the download result of the launch image from LocalAsyncImageLoader.
     */
    private Handler handler2 = new MainDownloadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 版本更新
        versionUpdate = new UpdateManager(this, getSharedPrefs());
        versionUpdate.checkUpdate();
        tabGroup = (RadioGroup) findViewById(R.id.main_tab);
        homePresenter = new CartManager(eventBus, requestManager, this);
        // 启动图
        launchImagePresenter = new LaunchImageHandler(eventBus, requestManager, this);
        // 购物车数量
        cartCountView = (TextView) findViewById(R.id.count);

        viewPager = (HackyViewPager) findViewById(R.id.pager);

        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setShouldIntercept(true);
        viewPager.setOnTouchListener(new MainTouchListener(this));
        // 16 dp is converted to pixels by screen density; at density 2.0 this gives 32 px.
        viewPager.setPageMargin((int) (16 * getResources().getDisplayMetrics().density));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Keeps the three other pages alive so switching tabs does not rebuild them; only
            // applied on API 14 and above.
            viewPager.setOffscreenPageLimit(3);
        }

        tabGroup.setOnCheckedChangeListener(this);
        if (savedInstanceState != null) {
            // With no saved value, or on a fresh start, the first tab (index 0) is used.
            currentTab = savedInstanceState.getInt(KEY_TAB_INDEX, 0);
        }
        tabGroup.check(tabIds[currentTab]);

        // 去查购物车内有多少商品
        getSupportLoaderManager().initLoader(1, null, this);
		// Defaults to 0 when no version has been stored.
		long imgVersion = getSharedPrefs().getLong(ApiConfig.PrefKeys.IMG_VERSION, 0);
        handler.post(new MainVersionRunnable(this,imgVersion));
        // 获取未使用优惠卷,判断
        if (ZJApplication.getInstance().isLoggedIn())
            requestUserData();

        // 非正式服务器时底栏标红
        if (!AppConfig.apiUrlHttps.startsWith("https://api.shop.example")) {
            tabGroup.setBackgroundColor(getResources().getColor(R.color.takeout_alert_red));
        }
    }

    public SharedPreferences getSharedPrefs() {
        if (sharedPrefs == null) {
            // Mode 0 is Context.MODE_PRIVATE; the preferences are loaded once and cached in this
            // field.
            sharedPrefs = getSharedPreferences("zjyg_sharePreference", 0);
        }
        return sharedPrefs;
    }

    @Override

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 跳到指定tab
        int tabIndex = intent.getIntExtra(KEY_TAB_INDEX, 0);
        currentTab = tabIndex;
        tabGroup.check(tabIds[currentTab]);
        // Index 2 is the cart page; an intent that reopens it scrolls it back to the top.
        if (tabIndex == 2) {
            Fragment fragment = fragmentAdapter.findFragment(viewPager.getId(), 2);
            if (fragment != null && fragment instanceof ShopCartFragment) {
                // new intent 需要重新滚动到首部
                ((ShopCartFragment) fragment).scrollToTop();
            }
        }
        // 首页消息过来
        if (intent.getIntExtra(KEY_FROM, 0) == FROM_EXTERNAL) {
            // External messages are passed to the home page at index 0, and only when that page
            // already exists.
            Fragment fragment = fragmentAdapter.findFragment(viewPager.getId(), 0);
            if (fragment != null && fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).handleIntent(intent);
            }
        }

    }

    /**
     * 带token请求优惠券列表
     */
    private void requestUserData() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The coupon request carries the token kept by the application object.
        paramsMap.put("token", ZJApplication.getInstance().getFourthValue());
        ApiRequest couponRequest = new ApiRequest(this, 1, ApiConfig.ApiUrls.MY_UNREAD_COUPON_LIST,
                new MainCouponLoadListener(MainActivity.this), new MainEmptyErrorListener(MainActivity.this), paramsMap);
        RequestManager.getInstance(this).add(couponRequest);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking the tab that is already current does nothing; an id outside the four cases
        // leaves currentTab as it was but still sets the pager to it.
        if (checkedId == tabIds[currentTab])
            return;
        switch (checkedId) {
            case R.id.main_tab_home:
                currentTab = 0;
                break;
            case R.id.main_tab_near:
                currentTab = 1;
                break;
            case R.id.main_tab_shop_cart:
                currentTab = 2;
                break;
            case R.id.main_tab_more:
                currentTab = 3;
                break;
        }
        // false switches the page at once, without the smooth scroll.
        viewPager.setCurrentItem(currentTab, false);

    }

    /**
     * Unlike startWithTab it adds no flags, so the intent follows the activity's declared launch
     * mode.
     */
    public static void startWithPoint(Context context, String pointName, String city, String cityCode, double lat, double lng) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_POINT_NAME, pointName);
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LNG, lng);
        intent.putExtra(KEY_CITY, city);
        intent.putExtra(KEY_CITY_CODE, cityCode);
        context.startActivity(intent);
    }

    public static void startWithTab(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task, so the tab index
        // arrives through onNewIntent instead of a new onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader 1 queries every goods row with no projection, selection or sort order.
        return new HotfixCursorLoader(this, ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCartCount(loader, (Cursor) data);
    }

    public void updateCartCount(Loader<Cursor> loader, Cursor cursor) {
        // 更新购物车数量
        int ret = 0;
        if (cursor != null) {
            // Rewinding to before the first row makes the loop read every row, whatever position
            // the cursor was left at.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // The badge total is the sum of buy_num over all rows; rows holding 2, 3 and 1
                // give 6.
                int buyNum = cursor.getInt(cursor.getColumnIndex("buy_num"));
                ret += buyNum;
            }
        }

        Log.i("xiaoming", "ret = " + ret);
        showCartCount(ret);

    }

    private void showCartCount(int ret) {
        // A total of 0 or less hides the badge; above 99 it shows "..", so 120 shows ".." and 42
        // shows "42".
        if (ret <= 0) {
            cartCountView.setVisibility(View.INVISIBLE);
        } else {

            cartCountView.setVisibility(View.VISIBLE);
            if (ret > 99) {
                cartCountView.setText("..");
            } else {
                cartCountView.setText(ret + "");
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public CartManager getHomePresenter() {
        return homePresenter;
    }

    @Subscribe
    public void dealLaunchImageResponse(LaunchImageResponse response) {
        String imgUrl = response.launchImage.getImgUrl();
        int newClickCount = response.launchImage.getTargetId();
        // The reply's target id is stored under IMG_CLICK before the image is fetched.
        getSharedPrefs().edit().putInt(ApiConfig.PrefKeys.IMG_CLICK, newClickCount).commit();
        Uri uri = Uri.parse(imgUrl);
        imgVersion = response.launchImage.getVersion();
        // The suffix runs from the last dot, so a URL ending in "a.png" yields ".png".
        String suffix = imgUrl.substring(imgUrl.lastIndexOf("."));
        Log.i("xiaoming", "suffix = " + suffix+"----uri="+uri.toString());
        // The file is named "loading_img" plus the suffix so the local copy keeps the image's
        // extension.
        LocalAsyncImageLoader localAsyncImageLoader = new LocalAsyncImageLoader(this, "loading_img" + suffix);
        localAsyncImageLoader.loadImage(uri, handler2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

                MainFragmentAdapter adapter = (MainFragmentAdapter) viewPager.getAdapter();
                adapter.findFragment(R.id.pager, 1);
                // Returning false consumes the first back press; only a press judged as the second
                // goes on to the default handling.
                if (shouldExit()) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    return false;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出时间
     */
    private long lastBackPressTime = 0;

    /**
     * 设置双击退出
     *
     * @return
     */
    private boolean shouldExit() {
        // A press more than 2000 ms after the last recorded one shows the toast and records the
        // time; a press at t+1500 after one at t exits, while one at t+2500 shows the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast("再按一次 退出程序");
            lastBackPressTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }
}
