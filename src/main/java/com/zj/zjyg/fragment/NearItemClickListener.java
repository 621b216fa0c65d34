/*
 * Holds a NearFragment reference for an item-click callback whose handler does nothing when a row
 * is tapped.
 */
package com.zj.zjyg.fragment;

import android.view.View;
import android.widget.AdapterView;

class NearItemClickListener implements AdapterView.OnItemClickListener {
	final NearFragment fragment;

	NearItemClickListener(NearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
