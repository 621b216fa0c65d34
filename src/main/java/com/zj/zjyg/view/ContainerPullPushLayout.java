/*
 * A vertical LinearLayout that scrolls its own content to slide a top area out of view above a
 * ListView. It takes over vertical drags until that area is hidden and then leaves them to the
 * list. onInterceptTouchEvent decides when to take a gesture, and onTouchEvent turns finger
 * movement into scrollBy calls. On release it snaps or flings with the OverScroller, whose frames
 * computeScroll applies. scrollTo clamps every offset to 0..topViewHeight, and offsets within
 * fadeDistance become an alpha of 0..255 for a TopViewAlphaListener. Until setTopViewHeight is
 * called, topViewHeight is 0, so no scrolling takes place.
 */
package com.zj.zjyg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import app.common.DensityUtil;

import com.zj.zjyg.R;

public class ContainerPullPushLayout extends LinearLayout {

    /**
     * Y of the last handled event. It is reset on ACTION_DOWN and after each drag step, so each dy
     * covers only the latest movement.
     */
    private float lastTouchY;

    /**
     * Snap animation length in milliseconds.
     */
    private static final int SCROLL_DURATION = 500;
    /**
     * The alpha value passed to the listener when the top area is fully faded.
     */
    private static final float MAX_ALPHA = 255;

    private float pullOffset = 0;
    private float pullThreshold = 0;

    private VelocityTracker velocityTracker;
    private OverScroller scroller;

    /**
     * Scroll offset at which the top area is fully hidden. It is the upper bound for scrollTo and
     * for fling.
     */
    public int topViewHeight;
    /**
     * topViewHeight minus this view's measured height. scrollTo uses it only while the list is not
     * visible.
     */
    private int listScrollLimit;
    private TopViewAlphaListener topViewAlphaListener;

    private int maxFlingVelocity;
    private int minFlingVelocity;
    private int touchSlop;
    private LinearLayout container;
    private ListView listView;
    private int bottomSpace;
    /**
     * Becomes true once a gesture moves beyond touchSlop, and is cleared on ACTION_UP and
     * ACTION_CANCEL.
     */
    private boolean dragging;
    /**
     * Scroll distance over which the alpha ramps from 0 up to 255.
     */
    int fadeDistance;

    enum ScrollDirection {UP, DOWN, NONE}

    /**
     * Direction of the latest drag step. It is kept after the finger lifts so the release logic
     * can read it.
     */
    private ScrollDirection scrollDirection = ScrollDirection.NONE;
    /**
     * Half of topViewHeight. A release beyond this offset snaps the top area fully hidden.
     */
    private int toPageHeight;
    private int originalHeight;
    private int collapseDistance;
    private int alpha = 0;

    public ContainerPullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The interpolator shapes the startScroll snap animations.
        scroller = new OverScroller(context, new AccelerateDecelerateInterpolator());
        // Reused while attached and recycled on detach. It is cleared on each ACTION_DOWN so
        // velocities never mix gestures.
        velocityTracker = VelocityTracker.obtain();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        pullThreshold = DensityUtil.dip2px(context, 100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registers a global-layout callback on the view_pager_container child, passing it this
        // layout and that view. That child must be inside the inflated layout.
        final View forListener = findViewById(R.id.view_pager_container);
        forListener.getViewTreeObserver().addOnGlobalLayoutListener(new TopViewLayoutListener(this, forListener));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the tracker when the view is reattached after onDetachedFromWindow recycled
        // it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            // recycle returns the tracker to the shared pool, and nulling the field keeps this
            // view from touching it afterwards.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Sets the top view height and derives the scroll limits from it.
     *
     * @param height
     */
    public void setTopViewHeight(int height) {
        // This must run after measurement, because it reads getMeasuredHeight. For example, height
        // 600 with measured height 1800 and bottomSpace 0 gives a list height of 1800,
        // listScrollLimit -1200 and toPageHeight 300.
        topViewHeight = height;
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // Sizes the list to the full container minus bottomSpace, so the list fills the view once
        // the top area has scrolled away.
        lp.height = getMeasuredHeight() - bottomSpace;
        listView.setLayoutParams(lp);
        listScrollLimit = topViewHeight - getMeasuredHeight();
        toPageHeight = height * 1 / 2;
        // Uses the value from setOrigHeight, so call that first.
        collapseDistance = height - originalHeight;


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float y = ev.getY();
        Log.d("onInterceptTouchEvent", "action = " + action + "---getScrollY() = "+getScrollY());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                final float dy = y - lastTouchY;
                Log.d("ContainerPullPushLayout", "dy = "+dy+"-----mTouchSlop = "+touchSlop);
                // Movements within touch slop are never intercepted and stay with the children.
                if (Math.abs(dy) > touchSlop) {
                    if (dy < 0) {
                        // finger move up
                        if (getScrollY() < topViewHeight) {
                            // top view not fully hidden, intercept
                            return true;
                        }
                    } else {
                        // finger move down
                        // intercept only list view is at the top
                        int firstPosition = listView.getFirstVisiblePosition();
                        Log.d("ContainerPullPushLayout", "firstPosition = "+firstPosition+"----getScrollY() = "
                                +getScrollY()+"----mTopViewHeight = "+topViewHeight);
                        // A downward drag is taken only while the list shows its first item.
                        // Otherwise the list scrolls its own content.
                        if (firstPosition == 0 && getScrollY() <= topViewHeight) {
                            return true;
                        }
                    }
                }
                break;
        }

        // In every other case the default decision applies and the children keep the event.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is recorded before the switch, so the release velocity includes the final
        // move.
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a snap or fling stops it, so the finger takes over at the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                lastTouchY = y;
                // Returning true claims the gesture, so the MOVE and UP events that follow are
                // delivered here.
                return true;

            case MotionEvent.ACTION_MOVE:
                final float dy = y - lastTouchY;
                // Once dragging starts, every later move scrolls, even moves smaller than the
                // slop.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    if (dy > 0) {
                        // finger moves down
                        scrollDirection = ScrollDirection.DOWN;
                    } else {
                        // finger moves up
                        scrollDirection = ScrollDirection.UP;
                    }
                    // The content follows the finger: a 20 px move down gives dy = 20 and scrolls
                    // by -20, revealing more of the top area. scrollBy goes through the clamping
                    // scrollTo.
                    scrollBy(0, (int) (-dy));
                    // lastTouchY moves only while dragging, so before the slop is crossed, dy is
                    // measured from the ACTION_DOWN point.
                    lastTouchY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                Log.d("onTouchEvent", "getScrollY = "+getScrollY()+"-----toPageHeight = "+toPageHeight+"---"+(topViewHeight - getScrollY()));
                // Past halfway the view animates to fully hidden. For example, with topViewHeight
                // 600 and scrollY 350, which exceeds 300, the snap covers the remaining 250 px.
                if (getScrollY() > toPageHeight) {
                    this.scroller.startScroll(0, getScrollY(), 0, topViewHeight - getScrollY(), SCROLL_DURATION);
                    invalidate();
                } else {
                    // Velocity in pixels per second, capped at the system maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVYVelocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(initialVYVelocity) > minFlingVelocity) {
                        // The sign is negated because the scroll offset grows as the finger moves
                        // up, and an upward finger velocity is negative.
                        fling(-initialVYVelocity);
                    }
                    velocityTracker.clear();

                    if (scrollDirection == ScrollDirection.DOWN) {
                        if (getScrollY() > topViewHeight) {
                            this.scroller.startScroll(0, getScrollY(), 0, topViewHeight - getScrollY(), SCROLL_DURATION);
                            invalidate();
                        }
                    }
                    break;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag and stops any running animation without snapping.
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void fling(int velocityY) {
        // The fling is bounded to 0..topViewHeight vertically, and the horizontal range is fixed
        // at 0.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every path that moves the content, whether scrollBy, computeScroll or fling frames,
        // comes through here and is clamped.
        if (y < 0) {
            y = 0;
        }

        if (y > topViewHeight) {
            y = topViewHeight;
        }
        // While the list is hidden, the offset is also capped at listScrollLimit. Scrolling is
        // refused entirely when that limit is not positive, for example when topViewHeight is 600
        // and the measured height is 1800.
        if (listView.getVisibility() != View.VISIBLE) {
            if (listScrollLimit <= 0) {
                return;
            }
            if (y > listScrollLimit) {
                y = listScrollLimit;
            }
        }

        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }


    /**
     * Moves the list to its first item and scrolls this container back to the top.
     *
     * @param duration
     */
    public void smoothScrollToTop(int duration) {
        // Jumps the list to its first item, and then the container animates from its current
        // offset back to 0.
        listView.setSelection(0);
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), duration);
        invalidate();
    }


    public void smoothScrollToTopViewHeight(int duration) {
        // Stops any running animation so the new snap starts from the current offset.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(0, getScrollY(), 0, topViewHeight - getScrollY(), duration);
        invalidate();
    }

    /**
     * Holds one listener, which each call replaces. With null, dispatchAlpha does nothing.
     */
    public void setTopViewHiddenListener(TopViewAlphaListener listener) {
        this.topViewAlphaListener = listener;
    }


    public interface TopViewAlphaListener {
        void onAlphaChanged(int alpha);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while an animation runs. Each frame applies the
        // position through the clamped scrollTo and invalidates to request the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Alpha updates only while the offset is within fadeDistance, and beyond it the last value
        // sent stays. For example, with fadeDistance 200 and t = 50 the fraction is 0.25, which
        // gives alpha 63.
        if (t <= fadeDistance) {
            dispatchAlpha(computeFraction(t));
        }
    }

    private float computeFraction(int dis) {
        // Clamped to at most 1. Offsets from scrollTo are never negative, so the fraction also
        // stays at 0 or above.
        float f = (float) dis / (float) fadeDistance;
        if (f > 1) {
            f = 1;
        }
        return f;
    }

    /**
     * Stores the value that setTopViewHeight subtracts to compute collapseDistance.
     */
    public void setOrigHeight(int origHeight) {
        originalHeight= origHeight;
    }

    private void dispatchAlpha(float r) {
        if (topViewAlphaListener == null) {
            return;
        }
        // The cast truncates, so 0.25 × 255 = 63.75 becomes 63.
        alpha = (int) (MAX_ALPHA * r);
        if (alpha > 255) {
            alpha = 255;
        }

        if(alpha < 0 ) {
            alpha = 0;
        }
        topViewAlphaListener.onAlphaChanged(alpha);
    }

}
