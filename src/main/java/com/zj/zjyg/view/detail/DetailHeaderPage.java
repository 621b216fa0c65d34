/*
 * Wraps the inflated header layout as the container's upper page. It relays the scroll view's
 * alpha and reports bottom once the scroll view's content is fully scrolled.
 */
package com.zj.zjyg.view.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.zjyg.R;

public class DetailHeaderPage implements DetailContainerView.DetailPage {
	
	private View rootView = null;

	private TextView splitArea; 
	private DetailHeaderScrollView scrollView = null; 

	private Context context;
	public DetailHeaderPage(Context context, DetailHeaderScrollView.OnHeaderScrollListener onScrollListener) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.detail_header_layout, null, false);
		splitArea = (TextView) rootView.findViewById(R.id.split_Area);
		scrollView = (DetailHeaderScrollView) rootView.findViewById(R.id.product_scrollview);
		// The scroll view sends alpha updates straight to the caller's listener.
		scrollView.setOnHeaderScrollListener(onScrollListener);
	}

	@Override
	public void setToLoad() {
		
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public boolean isAtTop() {
		// The header always reports being at its top.
		return true;
	}

	@Override
	public boolean isAtBottom() {
		// Bottom is reached once the visible window covers the first child's end: scrollY 500 plus
		// height 800 against a child height of 1300 is not less, so this returns true.
		if (scrollView.getScrollY() + scrollView.getHeight() < scrollView.getChildAt(0).getMeasuredHeight()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int getAlpha() {
		return scrollView.getmCurrentAlpha();
	}

	public void hideSplitArea() {
		splitArea.setVisibility(View.GONE);
	}

}
