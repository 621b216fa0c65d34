/*
 * Click handler for the nearby screen. The location text opens place search with the current city
 * and waits for result code 16, the search icon opens search, and the empty view retries the load.
 */
package com.zj.zjyg.fragment;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.R;
import com.zj.zjyg.activity.SearchActivity;
import com.zj.zjyg.activity.SearchPlaceActivity;

import app.common.AnimUtils;

class NearClickListener implements View.OnClickListener {
	final NearFragment fragment;

	NearClickListener(NearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_location:
			Intent intent = new Intent(fragment.getActivity(), SearchPlaceActivity.class);
			intent.putExtra("current_city", fragment.city);
			fragment.startActivityForResult(intent, 16);
			break;
		case R.id.img_search:
			intent = new Intent(fragment.getActivity(), SearchActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.ll_empty:
			AnimUtils.spin(fragment.emptyImage);
			// A retry resets both tabs. It requests shops directly only when both coordinates are
			// above zero; if either is zero or negative, it asks for a new location first.
			fragment.sortTab.reset();
			fragment.categoryTab.reset();
			if (fragment.latitude <= 0 || fragment.longitude <= 0) {
				fragment.locator.requestLocation();
			} else {
				fragment.requestShops();
			}
			break;
		default:
			break;
		}

	}
}
