/*
 * Records the header's first view height into the scroll view once, after that view is laid out.
 */
package com.zj.zjyg.view.detail;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DetailHeaderScrollView scrollView;
	final View view;

	HeaderLayoutListener(DetailHeaderScrollView detailHeaderScrollView, View view) {
		scrollView = detailHeaderScrollView;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// Removed on the first callback, so later size changes of the view are not picked up.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		scrollView.headFirstViewHeight = view.getHeight();
		Log.d("detail_page", "headFirstViewHeight = " + scrollView.headFirstViewHeight);
	}
}
