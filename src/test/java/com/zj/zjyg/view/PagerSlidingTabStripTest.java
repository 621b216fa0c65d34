package com.zj.zjyg.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The tabs are titled by the pager's pages, follow the pager and switch it when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void tabsFollowThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(1);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "订单状态" : "订单详情";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabStrip, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 300));
        activity.setContentView(root);
        tabStrip.setViewPager(pager);
        tabStrip.setTextColor(0xFF333333);
        tabStrip.setSelectedTextColor(0xFF55B959);

        LinearLayout tabs = (LinearLayout) tabStrip.getChildAt(0);
        TextView first = (TextView) tabs.getChildAt(0);
        TextView second = (TextView) tabs.getChildAt(1);
        assertEquals("订单详情", second.getText().toString());
        assertEquals(0xFF55B959, first.getCurrentTextColor());

        pager.setCurrentItem(1);
        assertEquals(0xFF55B959, second.getCurrentTextColor());
        assertEquals(0xFF333333, first.getCurrentTextColor());

        first.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0xFF55B959, first.getCurrentTextColor());
    }
}
