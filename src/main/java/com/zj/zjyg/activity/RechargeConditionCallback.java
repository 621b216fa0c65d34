/*
 * Success handler for ReChargeExceriseActivity's recharge options: after hiding loading and
 * passing checkResult, it parses ReChargeConditionBean items via RechargeConditionTypeToken, keeps
 * them in rechargeConditions, and writes prices with a 元 suffix into the preset labels.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class RechargeConditionCallback implements ApiRequest.SuccessListener<ResultBean> {
    final ReChargeExceriseActivity activity;

    RechargeConditionCallback(ReChargeExceriseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            Log.d("mytest", "recharge: " + response.getData());
            activity.rechargeConditions = (List) JsonUtils.fromJson(response.getData(), new RechargeConditionTypeToken(this).getType());

            if (activity.rechargeConditions != null && activity.rechargeConditions.size() > 0) {
                // Labels fill in list order only while entries exist: with 2 options, rechargeOne
                // and rechargeTwo get text while rechargeThree and rechargeFour are left
                // untouched; entries after the fourth are never shown.
                activity.rechargeOne.setText(activity.rechargeConditions.get(0).getPrice() + "元");
                if (activity.rechargeConditions.size() > 1) {
                    activity.rechargeTwo.setText(activity.rechargeConditions.get(1).getPrice() + "元");
                }
                if (activity.rechargeConditions.size() > 2) {
                    activity.rechargeThree.setText(activity.rechargeConditions.get(2).getPrice() + "元");
                }
                if (activity.rechargeConditions.size() > 3) {
                    activity.rechargeFour.setText(activity.rechargeConditions.get(3).getPrice() + "元");
                }
            }
        }
    }
}
