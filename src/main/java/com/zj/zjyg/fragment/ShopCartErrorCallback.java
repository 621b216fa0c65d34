/*
 * Ends a failed shop cart request by hiding loading and showing a "request failed" toast.
 */
package com.zj.zjyg.fragment;

import com.android.volley.VolleyError;
import app.common.ApiRequest;

class ShopCartErrorCallback implements ApiRequest.ErrorListener {
    final ShopCartFragment fragment;
    ShopCartErrorCallback(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideLoading();
        fragment.showToast("请求失败");
    }
}
