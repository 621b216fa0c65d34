/*
 * Shows flash-sale items on two pages in a ViewPager under a tab strip. Each page is a
 * FlashSaleFragment built with a tab title and an index, 0 and 1. The tab strip is bound to the
 * pager and then styled with sizes converted from dp and sp through the screen's display metrics.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.FragmentAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.fragment.FlashSaleFragment;
import com.zj.zjyg.view.PagerSlidingTabStrip;
import titlebar.ShareTitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 天天特价全局展示
 */
public class FlashSaleActivity extends BaseFragmentActivity {

    private ShareTitleBarHelper titleBarHelper;
    private LinearLayout emptyLayout;

    private ViewPager viewPager;

    private PagerSlidingTabStrip tabs;
    private DisplayMetrics displayMetrics;
    private LinearLayout headerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarHelper = new ShareTitleBarHelper(this);
        titleBarHelper.beforeSetContentView();
        setContentView(R.layout.flash_sale_layout);
        titleBarHelper.afterSetContentView();
        titleBarHelper.setTitle((CharSequence) "天天特价");
        // Display metrics are stored here so that initTabStrip can turn dp and sp values into
        // pixels.
        displayMetrics = getResources().getDisplayMetrics();
        initViews();
    }

    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        // The empty-state layout starts hidden.
        emptyLayout.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        // The list order sets the page order: index 0 is the first tab and index 1 the second.
        fragments.add(FlashSaleFragment.newInstance("今日特价,正在抢购", 0));
        fragments.add(FlashSaleFragment.newInstance("明日特价,即将开始", 1));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragments));
        // The pager already has its adapter when the strip is bound to it.
        tabs.setViewPager(viewPager);
        initTabStrip();
    }

    private void initTabStrip() {
        tabs.setShouldExpand(true);
        tabs.setDividerColor(getResources().getColor(R.color.search_text_color));
        // applyDimension turns dp into pixels with the screen density. For example, 4 dp at
        // density 2.0 gives 8 px, and the int cast drops any fraction.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        // The text size is given in sp and converted to pixels, so 16 sp at a scaled density of
        // 3.0 becomes 48 px.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_55b959));
        tabs.setTextColor(getResources().getColor(R.color.tab_title_normal_color));
        tabs.setSelectedTextColor(getResources().getColor(R.color.color_55b959));
        tabs.setTabBackground(0);
    }

}
