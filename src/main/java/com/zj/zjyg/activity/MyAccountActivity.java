/*
 * Shows the signed-in user's name and bound phone from ZJApplication, and wires the three account
 * rows and the logout button to one shared click listener. Results from screens started here
 * arrive in onActivityResult. A changed name is shown at once and posted to the server through
 * requestManager. The Otto-subscribed handler stores the name from the reply in ZJApplication once
 * checkResponse accepts it, while a returned password is stored locally with no server call.
 * clearAddressCache drops the cached delivery-address keys from the private preferences file.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;

import java.util.HashMap;
import java.util.Map;

import titlebar.TitleBarHelper;
import app.user.ChangeUserNameRequest;
import app.user.ChangeUserNameResponse;
import app.user.UserHandler;

/**
 * 账户信息
 */
public class MyAccountActivity extends BaseActivity {
    private TitleBarHelper titleBar;
    TextView userNameText;
    TextView bindPhoneText;
    TableRow userNameRow;
    TableRow bindPhoneRow;
    TableRow changePasswordRow;
    Button logoutButton;
    private SharedPreferences preferences;

    private UserHandler userNamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The private preferences file that holds the address keys removed by clearAddressCache.
        preferences = getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.takeout_activity_my_account);
        titleBar.afterSetContentView();
        titleBar.setTitle(R.string.app_name);
        // Built from the eventBus and requestManager inherited from BaseActivity.
        userNamePresenter = new UserHandler(eventBus, requestManager, this);
        userNameText = (TextView) findViewById(R.id.txt_user_name_account);
        bindPhoneText = (TextView) findViewById(R.id.txt_bind_phone);
        userNameRow = (TableRow) findViewById(R.id.row_user_name);
        bindPhoneRow = (TableRow) findViewById(R.id.row_bind_phone);
        changePasswordRow = (TableRow) findViewById(R.id.row_change_password);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        // The label starts from getFirstValue, the same value that dealChangeUserNameResponse
        // later replaces through setFirstValue.
        userNameText.setText(ZJApplication.getInstance().getFirstValue());
        bindPhoneText.setText(ZJApplication.getInstance().getPhone());
        userNameRow.setOnClickListener(clickListener);
        bindPhoneRow.setOnClickListener(clickListener);
        changePasswordRow.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when the rows are
     * wired; one instance serves all four views.
     */
    private View.OnClickListener clickListener = new MyAccountClickListener(this);

    final void clearAddressCache() {
		// Removes all five cached address keys in a single edit; commit() writes synchronously, so
		// the keys are gone when the call returns.
		preferences.edit()
				.remove("key_address_id")
				.remove("key_address")
				.remove("key_address_name")
				.remove("key_address_phone")
				.remove("key_address_is_check")
				.commit();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns a new user name under "name", and request code 3 returns a new
        // password under "password". Other codes and non-OK results change nothing.
        switch (requestCode) {
        case 1: {
            if (resultCode == RESULT_OK) {
                // An empty name, or one equal to the current label, leaves the label as it is and
                // shows a hint toast instead of sending a request.
                String result = data.getExtras().getString("name");
                String currentName = userNameText.getText().toString();
                if (!TextUtils.isEmpty(result) && !result.equals(currentName)) {
                    // The label changes before the server replies; the request sends the
                    // getFourthValue value as the token together with the new name.
                    userNameText.setText(result);
                    requestChangeUserName(ZJApplication.getInstance().getFourthValue(), result);
                } else {
                    showToast("请输入正确用户名");
                }

                break;
            }
        }
            break;
        case 3: {
            if (resultCode == RESULT_OK) {
                String password = data.getExtras().getString("password");

                // Only the local copy is updated; no request is sent for a new password.
                ZJApplication.getInstance().setSecondValue(password);
                return;
            }
        }
            break;
        default:
            break;
        }
    }

    private void requestChangeUserName(String token, String userName) {
        // The name goes both into the form fields and into the ChangeUserNameRequest itself.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("userName", userName);
        requestManager.post(new ChangeUserNameRequest(params, userName));
    }

    @Subscribe
    public void dealChangeUserNameResponse(ChangeUserNameResponse response) {
        if (checkResponse(response)) {
            showToast(response.message);
            ZJApplication.getInstance().setFirstValue(response.userName);
        }
    }

}
