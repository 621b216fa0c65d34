/*
 * Handles the withdrawal reply for DrawMoneyActivity. Both outcomes hide the loading indicator
 * first. On success, the done layout appears only when checkResult accepts the response. A network
 * error shows a failure toast and leaves the layout unchanged.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;

class DrawMoneyCallback implements ApiRequest.HttpCallback<ResultBean> {

    final DrawMoneyActivity activity;

    DrawMoneyCallback(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            activity.doneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showToast("网络请求失败！");
    }
}
