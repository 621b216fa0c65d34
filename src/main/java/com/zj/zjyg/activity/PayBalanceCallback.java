/*
 * Handles a PayActivity response that undoes the balance selection: on result code 200 it clears
 * the balance check mark, shows the fee row and channel chooser again and resets payMoney to the
 * order's pay amount; any other code or a network error toasts and finishes.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import android.view.View;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class PayBalanceCallback implements ApiRequest.HttpCallback<ResultBean> {
    final PayActivity activity;

    PayBalanceCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if (200 == resultBean.getResultCode()) {
            activity.hideLoading();

            activity.balanceCheckImage.setSelected(false);
            activity.needFeeLayout.setVisibility(View.VISIBLE);
            activity.payChannelGroup.setVisibility(View.VISIBLE);
            activity.payMoney = activity.orderDetail.getPayMoney().doubleValue();
            // The label shows roundedFee after a fullwidth yen sign (U+FFE5), not the payMoney
            // value set just above.
            activity.needFeeText.setText("\uffe5" + activity.roundedFee);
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
