/*
 * Submit handler for ReChargeActivity: it checks the trimmed amount text and, if valid, opens
 * CommonPayActivity with the FROM_RECHARGE ordinal under key_from and the amount string under
 * recharge_fee.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class RechargeSubmitClickListener implements View.OnClickListener {

    final ReChargeActivity activity;
    final EditText input;

    RechargeSubmitClickListener(ReChargeActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String amount = input.getText().toString().trim();

        // Rejects empty text, "0", "0.", "0.0", "0.00" and anything ending in a dot such as "12.";
        // isEmpty comes first, so substring never runs on an empty string.
        if (TextUtils.isEmpty(amount) || "0".equals(amount) || "0.".equals(amount) || "0.0".equals(amount)
                || "0.00".equals(amount)
                || ".".equals(amount.substring(amount.length() - 1))) {
            activity.showToast("请输入正确的金额");
        } else {
            Intent intent = new Intent(activity, CommonPayActivity.class);
            intent.putExtra("key_from", CommonPayActivity.PaySource.FROM_RECHARGE.ordinal());
            intent.putExtra("recharge_fee", amount);

            activity.startActivity(intent);
        }
    }
}
