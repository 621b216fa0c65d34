package com.zj.zjyg.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.zjyg.R;

/**
 * ScrollView with a pull-down refresh header above its XML child. Pulling down at the top shows
 * the header; releasing it past the refresh distance calls ScrollListener.onScrollTop(), and the
 * header stays until stopRefresh().
 */
public class XScrollView extends ScrollView {
    /**
     * The pull, in dp of header, that refreshes on release. The header grows by half the finger's
     * travel.
     */
    private static final int REFRESH_DISTANCE = 60;

    private LinearLayout layout;
    private View headerContent;
    private TextView hintText;
    private TextView hintTime;
    private ProgressBar progressBar;
    private ScrollListener scrollListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean refreshing;
    /**
     * Shown while pulling, once pulled far enough, and while refreshing.
     */
    private String pullLabel;
    private String pullMoreLabel;
    private String releaseLabel;
    private int refreshDistance;
    private float lastY = -1;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = (int) (REFRESH_DISTANCE * getResources().getDisplayMetrics().density);
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.vw_xscrollview_layout, null);
        headerContent = layout.findViewById(R.id.header_content);
        hintText = (TextView) layout.findViewById(R.id.header_hint_text);
        hintTime = (TextView) layout.findViewById(R.id.header_hint_time);
        progressBar = (ProgressBar) layout.findViewById(R.id.header_progressbar);
        setHeaderHeight(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A ScrollView holds one child: the XML child moves below the header.
        View content = getChildAt(0);
        removeAllViews();
        if (content != null) {
            layout.addView(content);
        }
        addView(layout);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Loading more has no footer: with both this and auto load enabled, reaching the bottom calls
     * onScrollBottom().
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setPullLabel(String label) {
        pullLabel = label;
    }

    public void setPullMoreLabel(String label) {
        pullMoreLabel = label;
    }

    public void setReleaseLabel(String label) {
        releaseLabel = label;
    }

    public void setRefreshTime(String time) {
        hintTime.setText(time);
    }

    public void setIXScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Hides the header once the refresh is done.
     */
    public void stopRefresh() {
        refreshing = false;
        progressBar.setVisibility(View.GONE);
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        params.height = height;
        headerContent.setLayoutParams(params);
    }

    private int getHeaderHeight() {
        return headerContent.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event may have gone to a child, so the first move starts the pull.
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                if (pullRefreshEnable && !refreshing && getScrollY() == 0
                        && (dy > 0 || getHeaderHeight() > 0)) {
                    int height = Math.max(0, getHeaderHeight() + (int) (dy / 2));
                    setHeaderHeight(height);
                    hintText.setText(height >= refreshDistance ? pullMoreLabel : pullLabel);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && getHeaderHeight() >= refreshDistance) {
                    refreshing = true;
                    setHeaderHeight(refreshDistance);
                    hintText.setText(releaseLabel);
                    progressBar.setVisibility(View.VISIBLE);
                    if (scrollListener != null) {
                        scrollListener.onScrollTop();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pullLoadEnable && autoLoadEnable && scrollListener != null
                && t + getHeight() >= layout.getHeight()) {
            scrollListener.onScrollBottom();
        }
    }

    public interface ScrollListener {
        void onScrollTop();

        void onScrollBottom();
    }
}
