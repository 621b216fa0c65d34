/*
 * Forwards a category tab change to the fragment's onTabSelected along with categoryTab, passing
 * the second string and the index and ignoring the first string.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.view.ViewForTab;

class NearTabChangeSecondListener implements ViewForTab.TabChangeListener {
	final NearFragment fragment;

	NearTabChangeSecondListener(NearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabChanged(String s, String s1, int i) {
		fragment.onTabSelected(fragment.categoryTab, s1, i);
	}
}
