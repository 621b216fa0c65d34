package com.zj.zjyg.adapter;

import android.view.View;

class SortMenuClickListener implements View.OnClickListener {
	final SortMenuAdapter adapter;

	SortMenuClickListener(final SortMenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() != null) {
			// A view without a tag keeps the previous selectedIndex. The tag is the Integer
			// position set in getView, parsed back from its string form.
			adapter.selectedIndex = Integer
					.parseInt(view.getTag().toString());
		}

		// selectItem also updates selectedName, which drives the highlight, and redraws.
		adapter.selectItem(adapter.selectedIndex);
		// 通知上一层菜单项被点击了
		if (adapter.menuListener != null) {
			adapter.menuListener.onMenuItemClick(view, adapter.selectedIndex);
		}
	}
}
