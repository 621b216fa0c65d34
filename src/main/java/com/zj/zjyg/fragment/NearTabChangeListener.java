/*
 * Forwards a sort tab change to the fragment's onTabSelected along with sortTab, passing the
 * second string and the index and dropping the first string.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.view.ViewForTab;

class NearTabChangeListener implements ViewForTab.TabChangeListener {
	final NearFragment fragment;

	NearTabChangeListener(NearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabChanged(String s, String s1, int i) {
		fragment.onTabSelected(fragment.sortTab, s1, i);

	}
}
