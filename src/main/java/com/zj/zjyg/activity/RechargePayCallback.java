/*
 * Turns a recharge record into the order shown on the pay screen. On code 200 the RechargeRecord
 * is parsed, content is shown, loading is hidden, and price, id and pay channel are copied. The
 * seller name is set to 充值 and showOrderDetail is called. Other codes show the server message and
 * finish; a network error shows 操作失败 and finishes.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.RechargeRecord;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import com.android.volley.VolleyError;

class RechargePayCallback implements ApiRequest.HttpCallback<ResultBean> {
    final CommonPayActivity act;
    RechargePayCallback(CommonPayActivity act) {
        this.act = act;
    }
    @Override
    public void onSuccess(ResultBean bean) {
        if (200 == bean.getResultCode()) {
            RechargeRecord record = JsonUtils.fromJson(bean.getData(),
                    RechargeRecord.class);
            act.contentLayout.setVisibility(View.VISIBLE);
            act.loadingLayout.setVisibility(View.INVISIBLE);
            // Each successful reply replaces act.orderDetail with a new object, so only the fields
            // set here carry values into showOrderDetail.
            act.orderDetail = new OrderDetail();
            act.orderDetail.setPayMoney(record.getPrice());
            act.orderDetail.setOrderId(record.getId());
            act.orderDetail.setPayChannel(record.getPayChannel());
            act.orderDetail.setSellerName("充值");
            act.showOrderDetail();
        } else {
            act.showToast(bean.getMsg());
            act.finish();
        }
    }
    @Override
    public void onError(VolleyError error) {
        act.showToast("操作失败");
        act.finish();
    }
}
