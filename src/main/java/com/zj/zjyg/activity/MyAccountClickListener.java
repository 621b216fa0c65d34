/*
 * Click handler for the account screen, keyed on view id. The user-name row opens
 * EditorTextActivity with a title and hint under request code 1. The password row opens
 * UpdatePwdActivity under request code 3. Logout clears the login state and address cache, reports
 * RESULT_OK and finishes.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zj.zjyg.R;
import com.zj.zjyg.base.ZJApplication;

class MyAccountClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.row_user_name:
                Intent nameIntent = new Intent();
                nameIntent.putExtra("title", "修改用户名");
                nameIntent.putExtra("hint", "要修改的新用户名");
                nameIntent.setClass(activity, EditorTextActivity.class);
                activity.startActivityForResult(nameIntent, 1);
                break;
            case R.id.row_change_password://修改密码
                Intent intent = new Intent(activity, UpdatePwdActivity.class);
                activity.startActivityForResult(intent, 3);
                break;
            case R.id.logout_btn: // 退出登录
                // The application is marked logged out and the saved user info is overwritten with
                // zero and empty values before the result is set. The caller therefore returns to
                // a logged-out state.
                ZJApplication.getInstance().setLoggedIn(false);
                ZJApplication.getInstance().saveUserInfo(0, "", "", false, "", "");
                activity.clearAddressCache();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
    }
}
