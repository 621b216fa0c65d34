/*
 * Confirms or rolls back a pay-channel switch. On code 200 checkedPayId takes the new channel. On
 * any other code or a network error, the radio group is unchecked and checked again at the old
 * checkedPayId to restore the previous choice. Loading is hidden on both paths.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import com.android.volley.VolleyError;

class PayChannelUpdateCallback implements ApiRequest.HttpCallback<ResultBean> {
    final CommonPayActivity act;
    final int channel;
    
    PayChannelUpdateCallback(CommonPayActivity act, int channel) {
        this.act = act;
        this.channel = channel;
    }
    @Override
    public void onSuccess(ResultBean bean) {
        act.hideLoading();
        if (200 == bean.getResultCode()) {
            act.checkedPayId = channel;
        } else {
            act.payChannelGroup.uncheck(act.checkedPayId);
            act.payChannelGroup.check(act.checkedPayId);
        }
    }
    @Override
    public void onError(VolleyError error) {
        Log.d("mytest", "11");
        act.hideLoading();
        act.payChannelGroup.uncheck(act.checkedPayId);
        act.payChannelGroup.check(act.checkedPayId);
    }
}
