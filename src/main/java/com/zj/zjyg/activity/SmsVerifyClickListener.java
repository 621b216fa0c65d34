/*
 * Dispatches clicks on the SMS verify screen by view id. The submit button sends the typed code
 * for checking, the get-code button asks for a new SMS, and other views do nothing.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.R;

class SmsVerifyClickListener implements android.view.View.OnClickListener {

    final SmsVerifyActivity activity;

    SmsVerifyClickListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_cashier_submit:
                activity.submitCode(activity.codeEdit.getText().toString());
                break;
            case R.id.btn_cashier_get_code:
                activity.sendSmsCode();
                break;
        }
    }
}
