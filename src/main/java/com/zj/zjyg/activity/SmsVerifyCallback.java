/*
 * Handles the reply to submitting an SMS code. A 200 result code stores 1 under
 * key_address_is_check and closes the screen with RESULT_OK, while any other code or a request
 * error shows a toast.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Context;

import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;

class SmsVerifyCallback implements ApiRequest.HttpCallback<ResultBean> {

    final SmsVerifyActivity activity;

    SmsVerifyCallback(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if (200 == resultBean.getResultCode()) {
            // The key matches the one SmsCodeCallback writes, so both paths leave the same saved
            // state.
            activity.getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).edit().putInt("key_address_is_check", 1).commit();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast("验证失败");
        }
    }

    @Override
    public void onError(VolleyError requestError) {
        activity.showToast("操作错误");
    }
}
