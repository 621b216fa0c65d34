/*
 * Dialog button handler that also launches the city picker from the home fragment's activity,
 * without looking at the button index it receives.
 */
package com.zj.zjyg.fragment;

import android.content.DialogInterface;

import com.zj.zjyg.activity.SelectCityActivity;

class CityDialogRetryClickListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;

	CityDialogRetryClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		SelectCityActivity.start(fragment.getActivity());
	}
}
