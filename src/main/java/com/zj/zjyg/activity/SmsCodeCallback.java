/*
 * Handles the reply to a request for an SMS code. A 200 reply whose data has isCheck equal to 1
 * stores the checked flag and closes the screen with RESULT_OK. Other 200 replies that parse
 * confirm the send and start a countdown on the get-code button. A reply that is not 200 or does
 * not parse shows a failure toast.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Context;

import com.zj.zjyg.bean.ResultBean;

import com.android.volley.VolleyError;
import app.common.ApiRequest;
import app.common.SmsCountDownTimer;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeCallback implements ApiRequest.HttpCallback<ResultBean> {

    final SmsVerifyActivity activity;

    SmsCodeCallback(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if (200 == resultBean.getResultCode()) {
            try {
                JSONObject jsonObject = new JSONObject(resultBean.getData());
                if (jsonObject.has("isCheck")) {
                    // getInt throws JSONException when isCheck can't be read as a number, which
                    // leads to the failure toast below.
                    int isCheck = jsonObject.getInt("isCheck");
                    if (1 == isCheck) {
                        // commit writes the flag synchronously, so it is stored before the screen
                        // finishes.
                        activity.getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).edit().putInt("key_address_is_check", isCheck).commit();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                        // Returning here skips the sent-message toast and the countdown.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast("短信发送失败，请重试");
                return;
            }
        } else {
            activity.showToast("短信发送失败，请重试");
            return;
        }

        // Reached for every other parsable 200 reply, so the toast and countdown show then.
        activity.showToast("服务器已经向您成功发送短信，请耐心等待");
        SmsCountDownTimer progressTextView = new SmsCountDownTimer(activity.getCodeButton, 0xfff30008, 0xff969696);
        progressTextView.start();
    }

    /**
     * Failure shows a toast and starts no countdown.
     */
    @Override
    public void onError(VolleyError requestError) {
        activity.showToast("短信发送失败，请重试");
    }
}
