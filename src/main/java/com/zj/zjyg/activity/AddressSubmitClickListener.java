/*
 * Checks the add or edit address form and submits it when it is complete. The name and detail
 * fields must be non-empty, the phone must pass ValidatorUtils.isValidPhone, and a location must
 * have been picked into mainAddress. Each failure shows its own toast instead.
 */
package com.zj.zjyg.activity;

import android.text.TextUtils;
import android.view.View;

import app.common.AppUtils;
import app.common.ValidatorUtils;

class AddressSubmitClickListener implements View.OnClickListener {

    final AddAddressActivity act;

    AddressSubmitClickListener(AddAddressActivity act) {
        this.act = act;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboardIfShown(act);
        // valid form
        if (act.nameEdit.getText().toString().length() > 0
                && ValidatorUtils.isValidPhone(act.phoneEdit.getText()
                .toString()) && act.addressEdit.getText().toString().length() > 0) {
            // TextUtils.isEmpty counts both null and an empty string as no location chosen.
            if (TextUtils.isEmpty(act.mainAddress)) {
                act.showToast("请选择定位信息");
            } else {
                act.showToast("提交中...");
                // The sex value goes out as a string, so 1 becomes "1"; addressId is passed
                // through unchanged.
                act.submitAddress(act.nameEdit.getText().toString(),
                        act.sex + "", act.addressEdit.getText()
                                .toString(), act.phoneEdit.getText()
                                .toString(), act.addressId);
            }
        } else {
            act.showToast("填写有误，请核对后再提交。");
        }
    }
}
