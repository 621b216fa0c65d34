/*
 * Scroll view for the header page that turns its vertical offset into an alpha between 0 and 255
 * and hands it to a listener. HeaderLayoutListener supplies headFirstViewHeight after layout. Each
 * scroll change within that height becomes a ratio, then a clamped alpha kept in currentAlpha for
 * getmCurrentAlpha. Touch interception leaves mostly horizontal drags with child views.
 */
package com.zj.zjyg.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zj.zjyg.R;

public class DetailHeaderScrollView extends ScrollView {
	
	private static final float MAX_ALPHA = 255f;

	private int currentAlpha;//记录当前的alpha
	
	private float lastY, lastX, totalDeltaY, totalDeltaX;
	private OnHeaderScrollListener onScrollListener;
	
	public DetailHeaderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Height of view_pager_container, written by HeaderLayoutListener; it is 0 until the first
	 * layout.
	 */
	int headFirstViewHeight;
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The layout must contain this id, otherwise view is null here.
		View view = findViewById(R.id.view_pager_container);
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(DetailHeaderScrollView.this, view));
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		Log.d("scroll_debug", "HeaderScrollView--onInterceptTouchEvent");
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Totals restart on each down event, so every gesture is judged on its own.
			totalDeltaX = totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			totalDeltaX += Math.abs(curX - lastX);
			totalDeltaY += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;

			// The sums add up absolute steps: moves of (10, 3) then (8, 2) give 18 against 5, so
			// the drag is left to the child.
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		}
		// Mostly vertical or stationary gestures fall through to ScrollView's own interception.
		boolean flag = super.onInterceptTouchEvent(ev);
		Log.d("scroll_debug", "HeaderScrollView--onInterceptTouchEvent return " + flag);
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = super.onTouchEvent(event);
		return flag;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(onScrollListener == null){
			return;
		}
		// Once both old and new offsets are past the first view's height no update is sent, so the
		// alpha keeps its last value.
		if(t > headFirstViewHeight && oldt > headFirstViewHeight) {
			return;
		}
		float ratio = computeScrollRatio(t);
		updateAlpha(ratio);
	}
	
	private float computeScrollRatio(int scrollY) {
		// Example: scrollY 150 over height 300 gives 0.5, so alpha 127. With height 0, scrollY
		// 0 gives 0/0, which is NaN and casts to alpha 0.
		float scrollRatio = (float)scrollY / headFirstViewHeight;
		if (scrollRatio > 1) {
			scrollRatio = 1;
		}
		return scrollRatio;
	}

	
	/**
	 * 滚动的时候更新透明度
	 * @param scrollRatio
	 */
	private void updateAlpha(float scrollRatio) {
		int a = (int) (MAX_ALPHA * scrollRatio);
		if (a > MAX_ALPHA) {
			a = (int) MAX_ALPHA;
		}
		
		// A negative scroll offset gives a negative ratio, which is floored to 0 here.
		if(a < 0) {
			a = 0;
		}
		
		currentAlpha = a;
		onScrollListener.onAlphaChanged(a);
	}
	
	public int getmCurrentAlpha() {
		return currentAlpha;
	}

	public OnHeaderScrollListener getOnScrollListener() {
		return onScrollListener;
	}

	public void setOnHeaderScrollListener(
			OnHeaderScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * 头部滚动监听
	 */
	public interface OnHeaderScrollListener{
		void onAlphaChanged(int alpha);
	}
}
