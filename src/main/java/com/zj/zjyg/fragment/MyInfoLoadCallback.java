/*
 * Response handler for the user info request. It always hides loading, and after a passing result
 * check it stores the parsed MyInfoVO on the fragment and refreshes its views.
 */
package com.zj.zjyg.fragment;

import android.util.Log;

import com.zj.zjyg.bean.MyInfoVO;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

class MyInfoLoadCallback implements ApiRequest.HttpCallback<ResultBean> {
	final MyInforFragment fragment;

	MyInfoLoadCallback(MyInforFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResultBean result) {
		fragment.hideLoading();
		if (fragment.checkResult(result)) {
			// Filling info is what lets a later tap on the balance row open recharge instead of
			// loading again.
			fragment.info = JsonUtils.fromJson(result.getData(), MyInfoVO.class);
			fragment.refreshInfoView();
		}
	}

	@Override
	public void onError(VolleyError error) {
		fragment.hideLoading();
		Log.d("mytest", "123421214");
	}
}
