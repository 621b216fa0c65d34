/*
 * Callback for the goods-detail request. A response that passes checkResult hides the progress
 * container, is parsed from its data string into a SellerGoodsDetail and is handed to
 * bindGoodsDetail. A rejected response or a network error hides the progress bar and shows the
 * empty layout.
 */
package com.zj.zjyg.activity;

import android.util.Log;
import android.view.View;

import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SellerGoodsDetail;

import app.common.ApiRequest;
import app.common.JsonUtils;
import com.android.volley.VolleyError;

class GoodsDetailLoadListener implements ApiRequest.HttpCallback<ResultBean> {
    final GoodsDetailActivity activity;

    GoodsDetailLoadListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        if (activity.checkResult(response)) {
            activity.progressContainer.setVisibility(View.GONE);
            Log.d("mytest", "response:" + response.getData());
            SellerGoodsDetail sellerGoodsDetail = (SellerGoodsDetail) JsonUtils.fromJson(response.getData(),
                    SellerGoodsDetail.class);
            Log.d("mytest", String.valueOf(sellerGoodsDetail.getSkuItems()));
            activity.bindGoodsDetail(sellerGoodsDetail);
        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Same screen state as a rejected response, so the user sees the empty layout for either
        // kind of failure.
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
