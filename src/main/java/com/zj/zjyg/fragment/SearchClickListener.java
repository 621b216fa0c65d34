/*
 * Click handler that opens the search screen from the home fragment with a plain startActivity, so
 * no result comes back to the fragment.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SearchClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		fragment.startActivity(intent);
	}
}
