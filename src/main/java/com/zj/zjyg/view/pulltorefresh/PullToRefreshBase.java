package com.zj.zjyg.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a refreshable view. Pulling it down at its start (or up at its end, by mode) shows the
 * loading layout there; releasing it past the refresh distance calls the OnRefreshListener, and
 * the loading layout stays until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The pull, in dp of loading layout, that refreshes on release. The layout grows by half the
     * finger's travel.
     */
    private static final int REFRESH_DISTANCE = 60;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T refreshableView;
    protected LoadingLayout headerLayout;
    protected LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private int touchSlop;
    private int refreshDistance;
    private float initialY;
    /**
     * The loading layout being pulled, null while no pull runs.
     */
    private LoadingLayout pulledLayout;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (REFRESH_DISTANCE * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates the wrapped view; headerLayout is to be placed at its start.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * The loading layout at the start (true, false) or at the end (false, true).
     */
    public LoadingLayout getLoadingLayout(boolean includeStart, boolean includeEnd) {
        return includeStart ? headerLayout : footerLayout;
    }

    /**
     * Hides the loading layout once the refresh is done.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.reset();
        footerLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulledLayout = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (mode == Mode.PULL_FROM_START && dy > touchSlop && isReadyForPullStart()) {
                    pulledLayout = headerLayout;
                } else if (mode == Mode.PULL_FROM_END && -dy > touchSlop && isReadyForPullEnd()) {
                    pulledLayout = footerLayout;
                }
                break;
        }
        return pulledLayout != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulledLayout == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float pull = pulledLayout == headerLayout ? event.getY() - initialY : initialY - event.getY();
                int height = (int) Math.max(0, pull) / 2;
                pulledLayout.setVisibleHeight(height);
                if (height >= refreshDistance) {
                    pulledLayout.releaseToRefresh();
                } else {
                    pulledLayout.pullToRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulledLayout.getVisibleHeight() >= refreshDistance) {
                    refreshing = true;
                    pulledLayout.setVisibleHeight(refreshDistance);
                    pulledLayout.refreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    pulledLayout.reset();
                }
                pulledLayout = null;
                break;
        }
        return true;
    }
}
