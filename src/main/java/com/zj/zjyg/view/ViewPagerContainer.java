package com.zj.zjyg.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zj.zjyg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a ViewPager of fragment pages. Add the pages, then commit() shows them; it must sit in a
 * FragmentActivity, whose fragment manager holds the pages.
 */
public class ViewPagerContainer extends FrameLayout {
    private ViewPager viewPager;
    private List<Fragment> pages = new ArrayList<Fragment>();

    public ViewPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The fragment manager finds the pager by this id, so it must be unique in the activity.
        viewPager.setId(R.id.headerViewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addPage(Fragment page) {
        pages.add(page);
    }

    public void commit() {
        viewPager.setAdapter(new PagesAdapter());
    }

    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter() {
            super(((FragmentActivity) getContext()).getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
