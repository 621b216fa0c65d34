/*
 * Builds a list header once in the constructor: a fragment pager fed from headerFragments, plus an
 * optional navigation grid added under it. Callers fill or clear the fragment list and then call
 * notifyHeaderChanged() so the pager rebuilds its pages. onHostStart() and onHostStop() start and
 * stop a runnable that turns the page and posts itself again. The pager adapter casts the context
 * to FragmentActivity, so the view must be created inside one.
 */
package com.zj.zjyg.view.pagedheadlistview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.view.CategoryGridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView whose header is a pager of fragments with a navigation grid below it. While the host
 * runs, the header turns to its next page every few seconds. The OnScrollListener hears how far
 * the header has scrolled under a title bar of setTitleHeight().
 */
public class PagedHeadListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Milliseconds between automatic page turns, and also the wait before the first turn after
     * onHostStart().
     */
    private static final int AUTO_SCROLL_DELAY = 4000;
    private static final int NAVIGATION_COLUMNS = 4;

    private LinearLayout headerView;
    private ViewPager headerViewPager;
    private CategoryGridLayout navigationLayout;
    private List<Fragment> headerFragments = new ArrayList<Fragment>();
    private OnScrollListener listener;
    private int titleHeight;
    private Runnable autoScroll = new AutoScrollRunnable();

    public PagedHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with false gives the header list-style layout params without attaching it;
        // addHeaderView below attaches it.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.paged_header, this, false);
        headerViewPager = (ViewPager) headerView.findViewById(R.id.headerViewPager);
        headerViewPager.setAdapter(new HeaderPagerAdapter());
        // Null data and false make the header row not selectable, so taps on it reach the pager
        // and grid instead of the list.
        addHeaderView(headerView, null, false);
        // The list listens to its own scrolling and passes the derived distance on to the listener
        // set by setListener().
        setOnScrollListener(this);
    }

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setHeaderOffScreenPageLimit(int limit) {
        headerViewPager.setOffscreenPageLimit(limit);
    }

    public void clearHeader() {
        headerFragments.clear();
    }

    /**
     * The page shows after notifyHeaderChanged().
     */
    public void addFragmentToHeader(Fragment fragment) {
        headerFragments.add(fragment);
    }

    public void notifyHeaderChanged() {
        headerViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces the navigation grid; null leaves none.
     */
    public void setNavigation(List<HomeAdBean> navigation, CategoryGridLayout.OnItemClickListener itemClickListener) {
        // The old grid is removed first, so the header never holds more than one grid.
        if (navigationLayout != null) {
            headerView.removeView(navigationLayout);
            navigationLayout = null;
        }
        if (navigation != null) {
            // Converts 10 dp to pixels; at density 2.0 this gives 20 px.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            navigationLayout = new CategoryGridLayout(getContext(), NAVIGATION_COLUMNS, padding, navigation);
            navigationLayout.setListener(itemClickListener);
            headerView.addView(navigationLayout);
        }
    }

    public void onHostStart() {
        // Removing the runnable first keeps only one turn pending if onHostStart() is called
        // twice.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, AUTO_SCROLL_DELAY);
    }

    public void onHostStop() {
        removeCallbacks(autoScroll);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a 300 px pager under a 100 px title gives a range of 200. Before layout the
        // height is 0, so the range is not positive and nothing is reported.
        int range = headerViewPager.getHeight() - titleHeight;
        if (listener == null || range <= 0) {
            return;
        }
        // Past the header row the header counts as scrolled all the way.
        float dis = firstVisibleItem == 0 ? -headerView.getTop() : range;
        // For example, with the header row first and its top at -50, dis is 50; with the header
        // off screen, dis is 200.
        listener.onScroll(Math.max(0, Math.min(dis, range)), range);
    }

    public interface OnScrollListener {
        /**
         * dis runs from 0 (header fully shown) to range (header scrolled under the title bar).
         */
        void onScroll(float dis, float range);
    }

    private class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            // With 3 pages at index 2, (2 + 1) % 3 wraps to page 0. With 0 or 1 page no turn
            // happens, but the runnable still posts itself again.
            int count = headerViewPager.getAdapter().getCount();
            if (count > 1) {
                headerViewPager.setCurrentItem((headerViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    }

    /**
     * Pages are the header fragments; every page is rebuilt when they change.
     */
    private class HeaderPagerAdapter extends FragmentStatePagerAdapter {

        HeaderPagerAdapter() {
            // The cast throws if the context is not a FragmentActivity.
            super(((FragmentActivity) getContext()).getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return headerFragments.get(position);
        }

        @Override
        public int getCount() {
            return headerFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on each
            // notifyHeaderChanged(), so fragments that were removed or replaced do not linger.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
