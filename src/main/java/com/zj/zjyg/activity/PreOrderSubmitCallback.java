/*
 * Handles the order-submit reply from the pre-order screen. A result that passes checkResult is
 * parsed into an OrderDetail, a ClearAfterBuyRequest is posted for the seller of the first goods
 * item, payment starts for the new order id with exerGoodsFlag, and the screen closes. A rejected
 * result shows the server message and stays open; a network error shows a toast and closes.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import app.common.JsonUtils;

import cart.ClearAfterBuyRequest;

import com.android.volley.VolleyError;

import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.ResultBean;

class PreOrderSubmitCallback implements ApiRequest.HttpCallback<ResultBean> {
    final ActivityPreOrder  act;
    PreOrderSubmitCallback(ActivityPreOrder act) {
        this.act = act;
    }
    @Override
    public void onSuccess(ResultBean bean) {
        act.hideLoading();
        if (act.checkResult(bean)) {
            OrderDetail  detail  = JsonUtils.fromJson(bean.getData(), OrderDetail.class);
            // Only goodslist element 0 is read and cast to CateModel, so the list must be
            // non-empty.
            act.requestManager.post(new ClearAfterBuyRequest(""+((CateModel) detail.getGoodslist().get(0)).getSellerId()));
            PayActivity.startPayFromOrder(act, detail.getOrderId(),
                    act.exerGoodsFlag);
            act.finish();
        } else {
            act.showToast(bean.getMsg());
        }
    }
    @Override
    public void onError(VolleyError error) {
        act.hideLoading();
        act.showToast("网络错误");
        act.finish();
    }
}
