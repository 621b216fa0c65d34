/*
 * Validates the password form and sends either a change request or a reset request. When the app's
 * getSecondValue is neither "-1" nor "0.00", the old password is required and encoded to be
 * compared with that value before requestUpdatePassword is called. Otherwise only the new password
 * is encoded and sent with requestResetPassword.
 */
package com.zj.zjyg.activity;

import android.text.TextUtils;
import android.view.View;

import com.zj.zjyg.base.ZJApplication;

import app.common.PasswordEncoder;

class UpdatePwdClickListener implements android.view.View.OnClickListener {

    final UpdatePwdActivity activity;

    UpdatePwdClickListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String currentPwd = activity.currentPwdInput.getText().toString().trim();
        String newPwd = activity.newPwdInput.getText().toString().trim();
        String confirmPwd = activity.confirmPwdInput.getText().toString().trim();
        // The inputs are trimmed, so a new password made only of spaces counts as empty and gets
        // the mismatch toast.
        if (!newPwd.equals(confirmPwd) || newPwd.trim().equals("")) {
            activity.showToast("两次密码输入不一致!");
            return;
        }
        if (!ZJApplication.getInstance().getSecondValue().equals("-1") &&
                !ZJApplication.getInstance().getSecondValue().equals("0.00")) {
            if (TextUtils.isEmpty(currentPwd)) {
                activity.showToast("请输入旧密码");
                return;
            }
            if (newPwd.equals("") || confirmPwd.equals("")) {
                activity.showToast("请输入新密码");
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                activity.showToast("两次密码输入不一致");
                return;
            }

            // The flag is set when a non-empty old password encodes to something other than
            // getSecondValue, and in that case the request is refused.
            boolean isOldPwdValid = !currentPwd.equals("") &&
                    !PasswordEncoder.encode(currentPwd).equals(ZJApplication.getInstance().getSecondValue());
            if (isOldPwdValid) {
                activity.showToast("旧密码输入不正确");
            } else {
                // Both passwords are sent encoded with PasswordEncoder, not as typed.
                activity.requestUpdatePassword(PasswordEncoder.encode(currentPwd), PasswordEncoder.encode(newPwd));
            }

        } else {
            if (!newPwd.equals(confirmPwd) || newPwd.equals("")) {
                activity.showToast("两次密码输入不一致");
            } else {
                // In this branch no old password is checked, and only the encoded new one is sent.
                activity.requestResetPassword(PasswordEncoder.encode(newPwd));
            }
        }

    }
}
