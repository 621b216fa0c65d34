package com.zj.zjyg.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages, one above the other, each as tall as this view. Dragging up at the bottom of the top
 * page snaps to the bottom page; dragging down at the top of the bottom page snaps back. The
 * listener hears 1 when the bottom page shows and -1 when the top page shows.
 */
public class DetailContainerView extends ViewGroup {
	/**
	 * The drag, in dp, that snaps to the other page on release.
	 */
	private static final int SNAP_DISTANCE = 80;

	private DetailPage topPage;
	private DetailPage bottomPage;
	private OnScrollStateListener pageSnapListener;
	private boolean atBottomPage;
	private boolean dragging;
	private float initialY;
	private int touchSlop;
	private int snapDistance;

	public DetailContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		snapDistance = (int) (SNAP_DISTANCE * getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows top first; with a null bottom page the top page never snaps away.
	 */
	public void setSnapPages(DetailPage top, DetailPage bottom) {
		topPage = top;
		bottomPage = bottom;
		removeAllViews();
		addView(top.getView());
		if (bottom != null) {
			addView(bottom.getView());
		}
		atBottomPage = false;
		scrollTo(0, 0);
	}

	public void setPageSnapListener(OnScrollStateListener listener) {
		pageSnapListener = listener;
	}

	public int getTopPageAlpha() {
		return topPage.getAlpha();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		scrollTo(0, atBottomPage ? height : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return startsDrag(event);
	}

	/**
	 * Whether this event starts a drag towards the other page.
	 */
	private boolean startsDrag(MotionEvent event) {
		if (bottomPage == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - initialY;
				if (!atBottomPage && -dy > touchSlop && topPage.isAtBottom()) {
					dragging = true;
				} else if (atBottomPage && dy > touchSlop && bottomPage.isAtTop()) {
					dragging = true;
				}
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Takes the down event no page took, to see whether a drag follows.
		if (!dragging && !startsDrag(event)) {
			return event.getAction() == MotionEvent.ACTION_DOWN;
		}
		int dy = (int) (event.getY() - initialY);
		int pageTop = atBottomPage ? getHeight() : 0;
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				scrollTo(0, Math.max(0, Math.min(getHeight(), pageTop - dy)));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if ((atBottomPage ? dy : -dy) >= snapDistance) {
					atBottomPage = !atBottomPage;
					scrollTo(0, atBottomPage ? getHeight() : 0);
					if (pageSnapListener != null) {
						pageSnapListener.onStateChanged(atBottomPage ? 1 : -1);
					}
				} else {
					scrollTo(0, pageTop);
				}
				break;
		}
		return true;
	}

	/**
	 * A page of the container.
	 */
	public interface DetailPage {
		void setToLoad();

		View getView();

		boolean isAtTop();

		boolean isAtBottom();

		int getAlpha();
	}

	public interface OnScrollStateListener {
		void onStateChanged(int state);
	}
}
