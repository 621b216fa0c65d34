/*
 * A ListView whose measured height is never taller than a fixed pixel limit, whatever height the
 * parent allows.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DynamicHeightListView extends ListView {
    public DynamicHeightListView(Context context) {
        super(context);
    }

    public DynamicHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first, so that getMeasuredHeight holds the list's own result
        // before it is clamped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // cap the measured height at 704 pixels
        setMeasuredDimension(getMeasuredWidth(), Math.min(getMeasuredHeight(), 704));
    }
}
