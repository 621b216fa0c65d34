/*
 * Handles the home ad response for HomeFragment. Both success and error first hide the loading
 * indicator and pulse the empty-state image. A result that passes the fragment's check is parsed
 * into HomeAdType entries, filtered to the types the fragment supports and shown. A failed check,
 * an empty list or a network error hides the paged list and shows the empty layout instead.
 */
package com.zj.zjyg.fragment;

import android.view.View;

import com.zj.zjyg.bean.HomeAdType;
import com.zj.zjyg.bean.ResultBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.AnimUtils;
import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

class HomeAdLoadCallback implements ApiRequest.HttpCallback<ResultBean> {
	final HomeFragment fragment;

	HomeAdLoadCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResultBean result) {
		fragment.hideLoading();
		AnimUtils.pulse(fragment.emptyImage);
		if (fragment.checkResult(result)) {
			Type type = new HomeAdTypeListToken(this).getType();
			List<HomeAdType> ads = JsonUtils.fromJson(result.getData(), type);
			// If the list is non-empty but every entry is unsupported, showHomeAds still runs,
			// with an empty list, and the empty layout is not shown.
			if (ads.size() > 0) {
				List<HomeAdType> supportedAdTypes = new ArrayList<HomeAdType>();
				for (HomeAdType type1 : ads) {
					if (fragment.isSupportedType(type1.getType())) {
						supportedAdTypes.add(type1);
					}
				}
				fragment.showHomeAds(supportedAdTypes);
			} else {
				fragment.pagedListView.setVisibility(View.GONE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			fragment.pagedListView.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(VolleyError error) {
		AnimUtils.pulse(fragment.emptyImage);
		fragment.hideLoading();
		fragment.pagedListView.setVisibility(View.GONE);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
	}
}
