/*
 * Dialog button handler that opens the city picker from the home fragment's activity, whatever
 * button index was pressed.
 */
package com.zj.zjyg.fragment;

import android.content.DialogInterface;

import com.zj.zjyg.activity.SelectCityActivity;

class CityDialogClickListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;

	CityDialogClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		SelectCityActivity.start(fragment.getActivity());
	}
}
