/*
 * Shows one order in two swipeable tabs, status first and details second, after loading the order
 * from the server by the id in the launching intent. onCreate builds the share title bar, then the
 * pager and tab strip, and only then reads the order id, finishing at once if it is missing.
 * Otherwise loadOrderDetail queues an ORDER_INFO request whose reply goes to
 * OrderDetailLoadListener. The content layout starts invisible and the empty layout gone until
 * something changes them. startOrderDetail is the launcher that packs the id under EXTRA_ORDER_ID.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.FragmentAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.fragment.OrderDetailFragment;
import com.zj.zjyg.fragment.OrderStatusFragment;
import com.zj.zjyg.view.PagerSlidingTabStrip;
import com.zj.zjyg.wxapi.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.DensityUtil;
import network.RequestManager;
import titlebar.ShareTitleBarHelper;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseFragmentActivity {
    /**
     * Intent key for the order id; startOrderDetail writes it and onCreate reads it.
     */
    public static final String EXTRA_ORDER_ID = "orderid";
    private ShareTitleBarHelper titleBar;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    OrderDetailFragment detailFragment;
    OrderStatusFragment statusFragment;

    private ShareDialog shareHelper;
    private DisplayMetrics displayMetrics;

    LinearLayout contentLayout;
    LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new ShareTitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.order_detail_layout);
        titleBar.afterSetContentView();
        initTitleBar();
        // Read before initViews because initTabStrip converts its dp and sp sizes with these
        // metrics, which would still be null otherwise.
        displayMetrics = getResources().getDisplayMetrics();
        initViews();

        // The views are built even when the id is missing; a null or empty id closes the screen
        // before any request is sent.
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        loadOrderDetail(orderId);
    }

    private void initTitleBar() {
        titleBar.setTitle("订单详情");
        titleBar.setRightImage(R.drawable.ic_share_selector);
        titleBar.setRightClickListener(new OrderDetailRefreshListener(this));
        titleBar.setOnBackClickListener(new OrderDetailBackListener(this));
    }

    @Override
    public void onBackPressed() {
        // Every back-key press ends the screen with RESULT_OK, whether or not the order loaded.
        setResult(RESULT_OK);
        finish();
    }

    final void shareOrder() {
        // The share dialog is created on the first share and reused for later ones.
        if (shareHelper == null) {
            shareHelper = new ShareDialog(this, null);
        }
        shareHelper.show();
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        // INVISIBLE rather than GONE keeps the content's layout space while loading; the empty
        // view stays GONE until it is shown elsewhere.
        contentLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // Tab order follows list order: status is page 0 and detail is page 1, even though detail
        // is created first.
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        detailFragment = new OrderDetailFragment();
        detailFragment.setTitle("订单详情");
        statusFragment = new OrderStatusFragment();
        statusFragment.setTitle("订单状态");
        list.add(statusFragment);
        list.add(detailFragment);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));

        // The strip is linked after the adapter is set, so the pager already has both pages when
        // the strip reads it.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener());

        initTabStrip();
    }

    private void initTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(getResources().getColor(R.color.search_text_color));
        // The (int) cast truncates, so at density 1.5 the 1 dp underline becomes 1 pixel, the 4 dp
        // indicator 6 pixels and the 16 sp text 24 pixels at font scale 1.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color_55b959));
        tabStrip.setTextColor(getResources().getColor(R.color.tab_title_normal_color));
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.color_55b959));
        tabStrip.setTabBackground(0);
    }

    /**
     * All three callbacks are empty, so page changes set through the strip trigger no work.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {}

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int arg0) {}
    }

    /**
     * The loading view is shown before the request is sent. The request carries the token, the
     * order id and the device IMEI, and OrderDetailLoadListener handles the reply.
     */
    public void loadOrderDetail(String orderId) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderId);
        params.put("imei", DensityUtil.getImei((Context)this));
        ApiRequest request = new ApiRequest(this, 1, ApiUrls.ORDER_INFO, params, new OrderDetailLoadListener(this));
        RequestManager.getInstance(this).add(request);
    }

    /**
     * A null or empty id makes the new screen finish right after building its views.
     */
    public static void startOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }
}
