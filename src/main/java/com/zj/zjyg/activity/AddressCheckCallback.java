/*
 * Handles the reply to the pre-order screen's address check and decides between placing the order
 * and sending the user to SMS verification. Only a 200 reply whose JSON data has isCheck equal to
 * 1 stores that flag and calls submitOrder. Any other code, a missing key, another value or a JSON
 * parse failure falls through to SmsVerifyActivity with request code 101.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;

import app.common.ApiRequest;

import com.android.volley.VolleyError;

import com.zj.zjyg.bean.ResultBean;

import org.json.JSONException;
import org.json.JSONObject;

class AddressCheckCallback implements ApiRequest.HttpCallback<ResultBean>{
    final ActivityPreOrder  act;
    AddressCheckCallback(ActivityPreOrder act) {
        this.act = act;
    }
    @Override
    public void onSuccess(ResultBean bean) {
        act.hideLoading();
        if (200 == bean.getResultCode()) {
            try {
                JSONObject jsonObject = new JSONObject(bean.getData());
                if (jsonObject.has("isCheck")) {
                    int isCheck = jsonObject.getInt("isCheck");
                    if (1 == isCheck) {
                        // commit() writes synchronously, so the stored flag is in place before
                        // submitOrder runs.
                        act.getSharedPreferences("zjyg_sharePreference",
                                Context.MODE_PRIVATE).edit()
                                .putInt("key_address_is_check", isCheck)
                                .commit();
                        act.submitOrder();
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(act, SmsVerifyActivity.class);
        // Appending "" makes the extra a String whatever the type of addressPhone is.
        intent.putExtra("tel", act.addressPhone+"");
        intent.putExtra("key_address_id", act.addressId);
        act.startActivityForResult(intent, 101);

    }

    @Override
    public void onError(VolleyError error) {
        // Re-enabling the button lets the user retry after a network failure.
        act.submitButton.setEnabled(true);
        act.showToast("校验收货地址失败！");
    }
}
