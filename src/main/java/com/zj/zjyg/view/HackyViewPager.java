/*
 * Puts a flag in front of ViewPager's intercept check: while shouldIntercept is false the pager
 * never takes touch events away from its children, so they keep gestures the pager would otherwise
 * claim.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose interception of its children's touches can be turned off.
 */
public class HackyViewPager extends ViewPager {
    private boolean shouldIntercept = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the flag off, super is not called at all, so the pager does not see the intercept
        // pass.
        return shouldIntercept && super.onInterceptTouchEvent(event);
    }
}
