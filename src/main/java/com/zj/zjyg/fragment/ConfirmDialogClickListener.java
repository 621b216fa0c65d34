/*
 * Confirms the fragment's pending location: it shows the point name, saves latitude, longitude,
 * city, city code and name through AppUtils, then reloads the home data.
 */
package com.zj.zjyg.fragment;

import android.content.DialogInterface;

import app.common.AppUtils;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;

	ConfirmDialogClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		fragment.setLocationText(fragment.pointName);
		// Each coordinate is joined to an empty string, so it is saved in its decimal string form.
		AppUtils.saveSelectedPoint(fragment.getActivity(), fragment.latitude + "",
				fragment.longitude + "", fragment.city, fragment.cityCode, fragment.pointName);
		fragment.requestHomeData(true);
	}
}
