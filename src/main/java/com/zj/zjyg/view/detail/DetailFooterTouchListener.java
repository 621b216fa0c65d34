/*
 * Touch listener for the footer pager that consumes every event by returning true and never reads
 * the page it stores.
 */
package com.zj.zjyg.view.detail;

import android.view.MotionEvent;
import android.view.View;

class DetailFooterTouchListener implements View.OnTouchListener {
	final DetailFooterPage footerPage;

	DetailFooterTouchListener(DetailFooterPage detailFooterPage) {
		footerPage = detailFooterPage;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
