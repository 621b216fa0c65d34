/*
 * Single click handler for the login screen, dispatching on view id. Two tab buttons swap the
 * login container between the dynamic code-login view and the password-login view, tracked in
 * selectedTab (0 for quick, 1 for original). The other ids submit a password login, request a
 * verification code, log in with phone and code, or open password recovery or registration.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.R;

import app.common.ValidatorUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_quick_login:
                // Switching only when the other tab is active avoids rebuilding the container when
                // the current tab is tapped again. selectedTab must stay in step with the two
                // tabs' selected states.
                if (activity.selectedTab == 1) {
                    activity.quickLoginTab.setSelected(true);
                    activity.originalLoginTab.setSelected(false);
                    activity.loginContainer.removeAllViews();
                    activity.loginContainer.addView(activity.dynamicLoginView);
                    activity.selectedTab = 0;
                }
                break;
            case R.id.btn_original_login:
                if (activity.selectedTab == 0) {
                    activity.originalLoginTab.setSelected(true);
                    activity.quickLoginTab.setSelected(false);
                    activity.loginContainer.removeAllViews();
                    activity.loginContainer.addView(activity.passwordLoginView);
                    activity.selectedTab = 1;
                }
                break;
            case R.id.btn_login:
                activity.submitPasswordLogin();
                break;
            case R.id.get_code:
                // The phone number is validated before a code is requested; an invalid number only
                // gets a toast and no request is sent.
                if (ValidatorUtils.isValidPhone(activity.mobileEdit.getText().toString())) {
                    activity.requestVerifyCode(activity.mobileEdit.getText().toString());
                } else {
                    activity.showToast("手机号码格式不正确！");
                }
                break;
            case R.id.login:
                // Unlike get_code, this passes the phone and code through with no format check
                // here.
                activity.loginByPhone(activity.mobileEdit.getText().toString(), activity.codeEdit.getText().toString());
                break;
            case R.id.find_password: {
                Intent intent = new Intent(activity, FindPasswordActivity.class);
                activity.startActivity(intent);
            }
            break;
            case R.id.register: {
                Intent intent = new Intent(activity, RegisterActivity.class);
                activity.startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
