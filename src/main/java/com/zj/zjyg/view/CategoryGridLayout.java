/*
 * A ViewGroup that lays out a fixed grid of inflated navigation cells, one per HomeAdBean, with
 * columnCount cells per row between left and right padding. The constructor builds all child views
 * at once. It pads the count up to a full last row with invisible empty cells, so each row holds
 * exactly columnCount children. onMeasure gives every cell the same exact width and height, and
 * onLayout places the cells row by row in child order. Each filled cell's clickable area is tagged
 * with its bean and gets a CategoryItemClickListener built with this layout.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.common.DensityUtil;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.HomeAdBean;

import java.util.List;

public class CategoryGridLayout extends ViewGroup {
    private int columnCount;
    /**
     * Left and right inset in pixels. Width is reduced by twice this value before it is split
     * among the columns.
     */
    private int horizontalPadding;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stays null until setListener is called.
     */
    OnItemClickListener listener;

    private LayoutInflater inflater;
    private List<HomeAdBean> items;
    private Context context;

    public CategoryGridLayout(Context context, int columnCount, int horizontalPadding, List<HomeAdBean> items) {
        super(context);
        this.context = context;
        this.columnCount = columnCount;
        this.horizontalPadding = horizontalPadding;
        inflater = LayoutInflater.from(context);
        this.items = items;

        // For example, 5 items in 3 columns pad to 6, giving five filled cells and one blank
        // placeholder. INVISIBLE, unlike GONE, keeps the placeholder in its grid slot, and a null
        // or empty list adds no children.
        for (int i = 0; i < paddedItemCount(items); i++) {
            if (i < items.size()) {
                addView(createItemView(items.get(i)));
            } else {
                View view = createItemView(null);
                view.setVisibility(View.INVISIBLE);
                addView(view);
            }
        }
    }

    /**
     * Instance initialisers run before the constructor body, so these options are ready when the
     * constructor's createItemView calls use them. The same placeholder drawable shows while
     * loading, for an empty URI and on failure.
     */
    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bg_default_img).showImageForEmptyUri(R.drawable.bg_default_img)
            .showImageOnFail(R.drawable.bg_default_img).cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * A null item returns the bare inflated layout with no text, image or click handler, which is
     * what the padding cells use. Inflating with no parent drops the root's layout params, and
     * onMeasure's exact specs set the size instead.
     */
    private View createItemView(HomeAdBean item) {
        View view = inflater.inflate(R.layout.navigation_item_layout, null);
        if (item != null) {
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(item.getTitle());
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView, imageOptions);
            View navlayout = view.findViewById(R.id.navigation_layout);
            navlayout.setTag(item);
            navlayout.setOnClickListener(new CategoryItemClickListener(this));
        }
        return view;
    }

    /**
     * Rounds the size up to the next multiple of columnCount, for example 7 items in 4 columns
     * gives 8. Null or empty gives 0, and columnCount must be positive.
     */
    private int paddedItemCount(List<HomeAdBean> items) {
        if (items == null || items.size() == 0) {
            return 0;
        } else if (items.size() % columnCount == 0) {
            return items.size();
        } else {
            int result = items.size();
            while (result % columnCount != 0)
                result++;
            return result;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width bound there is nothing to divide among the columns, so the view reports
        // zero size.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(0, 0);
        } else {
            // For example, width 1080 with padding 30 and 4 columns gives (1080 - 60) / 4 = 255 px
            // per cell. Integer division leaves any remainder pixels unused at the right edge.
            int itemWidth = (widthSize - horizontalPadding*2) / columnCount;
            // Every cell is 90 dp tall whatever its content.
            int itemHeight = DensityUtil.dip2px(context, 90);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
            int measuredHeight = 0;
            int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                // Adds one cell height per row, counted at each row's first cell. Eight cells in 4
                // columns make 2 rows, so the grid is 180 dp tall in pixels.
                if (i % columnCount == 0)
                    measuredHeight += child.getMeasuredHeight();
            }
            // Reports the full offered width in both EXACTLY and AT_MOST modes.
            setMeasuredDimension(widthSize, measuredHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // The first cell starts at the left padding, and rows stack downward from the top edge.
        int left = horizontalPadding;
        int top = 0;
        for (int i = 0; i < childCount; i++) {
            //获得子View
            View child = getChildAt(i);
            // Each cell is placed at the running position with the exact size measured in
            // onMeasure.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // After the last column, the next child starts a new row at x = horizontalPadding.
            if (i % columnCount == (columnCount - 1)) {
                top += child.getMeasuredHeight();
                left = horizontalPadding;
            } else {
                left += child.getMeasuredWidth();
            }
        }
    }

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
