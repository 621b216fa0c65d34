/*
 * Handles a PayActivity response for partial balance payment: on result code 200 it marks the
 * balance as selected, shows the fee row and channel chooser, and copies needPayAmount into
 * payMoney; other codes or network errors toast and finish.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class PayNeedPayCallback implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;

    PayNeedPayCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if (200 == resultBean.getResultCode()) {
            activity.hideLoading();

            activity.balanceCheckImage.setSelected(true);
            activity.needFeeLayout.setVisibility(View.VISIBLE);
            activity.payChannelGroup.setVisibility(View.VISIBLE);
            // needPayAmount is the shortfall PayCheckClickListener stored, e.g. 20.0 for amount 30
            // and fee 50; the label below instead shows the server's needPay string, so the two
            // come from different sources.
            activity.payMoney = activity.needPayAmount;
            String needPayStr = "";
            // A parse failure or a missing needPay key is only printed, and the label is still
            // set, using needPayStr's initial value.
            try {
                JSONObject object = new JSONObject(resultBean.getData());
                needPayStr = object.getString("needPay");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.needFeeText.setText("\uffe5" + needPayStr);
        } else {
            activity.showToast(resultBean.getMsg());
            activity.finish();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showToast("操作失败");
        activity.finish();
    }
}
