/*
 * Handles the VIP card list reply. Loading is hidden on both success and error. An accepted result
 * is parsed into a CardListVO and shown, while a rejected result or a network error shows the
 * empty view, and the error also shows a toast.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.bean.CardListVO;
import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;
import app.common.JsonUtils;

class VipCardCallback implements ApiRequest.HttpCallback<ResultBean> {

    final VipCardActivity activity;

    VipCardCallback(VipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        activity.hideLoading();
        if (activity.checkResult(resultBean)) {
            CardListVO cardListVO = JsonUtils.fromJson(resultBean.getData(), CardListVO.class);
            activity.showCards(cardListVO);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError requestError) {
        activity.hideLoading();
        activity.showToast("网络请求失败！");
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
