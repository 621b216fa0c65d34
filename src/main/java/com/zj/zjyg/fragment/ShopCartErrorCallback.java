package com.zj.zjyg.fragment;

import ap.x_2;
import app.common.ApiRequest;

class ShopCartErrorCallback implements ApiRequest.ErrorListener {
    final ShopCartFragment fragment;
    ShopCartErrorCallback(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(x_2 error) {
        // Network failures clear the loading state and show a generic toast.
        fragment.hideLoading();
        fragment.showToast("请求失败");
    }
}
