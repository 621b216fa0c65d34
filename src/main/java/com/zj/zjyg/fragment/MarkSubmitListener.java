/*
 * Submits an order cancellation once a reason is picked in CancelOrderDialog.
 */
package com.zj.zjyg.fragment;

import com.zj.zjyg.base.ZJApplication;

import java.util.Map;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.ParamMap;
import app.ui.shop.CancelOrderDialog;
import network.RequestManager;

class MarkSubmitListener implements CancelOrderDialog.ReasonSelectListener {
    final OrderStatusFragment.CancelOrderClickListener callback;
    MarkSubmitListener(OrderStatusFragment.CancelOrderClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReasonSelected(String reason, String orderId) {
        // The reason dialog is closed and loading is shown before the request is sent;
        // MarkSubmitCallback hides it again.
        callback.fragment.cancelHelper.hide();

        callback.fragment.showLoading();
        // Sends the session token from the application object, the order id and the chosen reason
        // as "mark" to the cancel-order endpoint; the order id is also kept in the callback for
        // reloading the detail.
        Map<String, String> params = new ParamMap<>();
        params.put("token", ZJApplication.getInstance().getFourthValue());
        params.put("orderId", orderId);
        params.put("mark", reason);
        ApiRequest orderReq = new ApiRequest(callback.fragment.getActivity(),
                1, ApiConfig.ApiUrls.CANCEL_MY_ORDER, params,
                new MarkSubmitCallback(this, orderId));
        RequestManager.getInstance(callback.fragment.getActivity()).add(orderReq);
    }
}
