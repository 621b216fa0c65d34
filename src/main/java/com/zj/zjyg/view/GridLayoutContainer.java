/*
 * onMeasure measures every child to one exact cell width and sums the row heights into the
 * container's height, then onLayout places the children row by row from those measured sizes, so
 * it depends on onMeasure having run. Cells fill rows in child order, so child i sits in column i
 * % columnCount, and columnCount must be above zero.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays the given cells out in rows of columnCount equal-width cells, with spacing (px) between
 * cells and rows and horizontalPadding (px) at the left and right. Rows are as tall as their
 * tallest cell, or, with squareCells, as tall as a cell is wide.
 */
public class GridLayoutContainer extends ViewGroup {
    private int columnCount;
    private int spacing;
    private int horizontalPadding;
    private boolean squareCells;

    public GridLayoutContainer(Context context, int columnCount, int spacing, List<View> cells,
                               int horizontalPadding, boolean squareCells) {
        super(context);
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.horizontalPadding = horizontalPadding;
        this.squareCells = squareCells;
        for (View cell : cells) {
            addView(cell);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1000, padding 20, spacing 10 and 4 columns give (1000 - 40 - 30) / 4 =
        // 232; integer division drops the remainder, so the last column can end a few pixels short
        // of the right padding.
        int cellWidth = (width - horizontalPadding * 2 - spacing * (columnCount - 1)) / columnCount;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // UNSPECIFIED lets each cell take its natural height; with squareCells the exact width
        // spec is reused, so height equals width.
        int cellHeightSpec = squareCells ? cellWidthSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellWidthSpec, cellHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % columnCount == columnCount - 1 || i == getChildCount() - 1) {
                // Spacing is added only once height is above zero, so n rows get n - 1 gaps.
                height += rowHeight + (height > 0 ? spacing : 0);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % columnCount;
            // The child's measured width is the column step; it equals cellWidth because every
            // child was measured EXACTLY to it.
            int left = horizontalPadding + column * (child.getMeasuredWidth() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == columnCount - 1) {
                top += rowHeight + spacing;
                rowHeight = 0;
            }
        }
    }
}
