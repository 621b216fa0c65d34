/*
 * View click handler that launches the city picker from the home fragment's activity, whichever
 * view was tapped.
 */
package com.zj.zjyg.fragment;

import android.view.View;

import com.zj.zjyg.activity.SelectCityActivity;

class CitySelectClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	CitySelectClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		SelectCityActivity.start(fragment.getActivity());
	}
}
