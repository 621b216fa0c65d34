/*
 * setViewPager builds one TextView tab per adapter page inside a horizontal LinearLayout and
 * installs a PageListener on the pager; that listener records the current position and scroll
 * offset and forwards every event to the optional delegate. onDraw uses the position and offset to
 * slide the indicator, then draws an underline and a divider after each tab but the last. Style
 * setters store a value and then either restyle the tabs through updateTabStyles or only redraw,
 * so they can run before or after setViewPager.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's page titles. The
 * indicator under the tabs follows the pager, the selected tab gets the selected text color and
 * a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Gets every page event the strip hears; setViewPager puts the strip's own listener on the
     * pager, replacing any listener set there before, so others should register here.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the page at the pager's left edge while scrolling; with currentPositionOffset (0 to
     * 1) it tells onDraw how far the indicator has moved toward the next tab.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private Paint rectPaint = new Paint();
    private Paint dividerPaint = new Paint();

    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;
    private int tabBackgroundResId;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, so expanded tabs can fill it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator, underline and dividers
        // would not be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorHeight = dipToPx(3);
        underlineHeight = dipToPx(1);
        dividerPadding = dipToPx(12);
        tabPadding = dipToPx(24);
        // Kept in pixels; updateTabStyles applies it with COMPLEX_UNIT_PX so it is not scaled a
        // second time.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dipToPx(1));
    }

    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(new PageListener());
        // Clearing old tabs first lets setViewPager run again for a new adapter without
        // duplicating tabs.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(i));
            tabsContainer.addView(tab);
        }
        // Synced before styling so the indicator starts under the pager's current page.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With shouldExpand every tab gets zero width and weight 1, so tabs share the width
            // equally; otherwise each is as wide as its text plus tabPadding on both sides.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setBackgroundResource(tabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            // Reads the pager's current item, which needs the pager set; it always is while tabs
            // exist, since only setViewPager adds them.
            tab.setTextColor(i == pager.getCurrentItem() ? selectedTabTextColor : tabTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the time before setViewPager and an empty adapter, and keeps
        // getChildAt(currentPosition) below from returning null.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();

        // The indicator slides between the current tab and the next one while the page scrolls.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Example: tab 0 spans 0..100, tab 1 spans 100..250, offset 0.4: left = 0.4*100 + 0.6*0 =
        // 40, right = 0.4*250 + 0.6*100 = 160. The last tab has no next tab, so the indicator
        // stays under it.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // The underline spans the container's width, not the strip's, so it also runs under tabs
        // scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // Stops one short so no divider follows the last tab; each line is inset by dividerPadding
        // at top and bottom.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * Values used only in drawing need just a redraw; values set on the tab views themselves go
     * through updateTabStyles instead.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int textColor) {
        this.selectedTabTextColor = textColor;
        updateTabStyles();
    }

    /**
     * 0 leaves the tabs without a background.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    private class TabClickListener implements OnClickListener {
        final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When the page changes, the pager calls PageListener.onPageSelected, which restyles
            // the tabs.
            pager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll frame, so it only redraws; tab text colors change in
            // onPageSelected.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Resetting the offset rests the indicator fully under the selected tab.
            currentPositionOffset = 0f;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
