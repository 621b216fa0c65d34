/*
 * Keeps the recharge amount field money-shaped as the user types: at most two decimals, a bare dot
 * becomes "0.", no leading zero before another digit, at most nine characters and no trailing dot
 * at nine. Each fix calls setText, which triggers this watcher again, then moves the cursor.
 */
package com.zj.zjyg.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class RechargeAmountWatcher implements TextWatcher {
    final ReChargeActivity activity;
    final EditText input;

    RechargeAmountWatcher(ReChargeActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        CharSequence text = charSequence;
        if (text.toString().contains(".")) {
            // Digits after the dot = length − 1 − dot index; "12.345" gives 6 − 1 − 2 = 3, so it
            // is cut to "12.34".
            if (text.length() - 1 - text.toString().indexOf(".") > 2) {
                text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
                input.setText(text);
                input.setSelection(text.length());
            }
        }
        // substring(0) is the whole trimmed text, so this fires only on exactly "."; it becomes
        // "0." with the cursor after the dot.
        if (text.toString().trim().substring(0).equals(".")) {
            text = "0" + text;
            input.setText(text);
            input.setSelection(2);
        }

        // "05" has no dot at index 1, so it collapses to "0" and the method returns early,
        // skipping the length checks.
        if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
            if (!text.toString().substring(1, 2).equals(".")) {
                input.setText(text.subSequence(0, 1));
                input.setSelection(1);
                return;
            }
        }
        // "1234567890" is cut to "123456789"; "12345678.9" cuts to "12345678.", and the next check
        // then drops that dot.
        if (text.length() > 9) {
            text = text.subSequence(0, 9);
            input.setText(text);
            input.setSelection(text.length());
        }

        //处理最后一位为“.”的情况
        if (text.length() == 9 && ".".equals(text.toString().substring(8))) {
            text = text.subSequence(0, 8);
            input.setText(text.toString());
            input.setSelection(text.toString().length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
