/*
 * Lets the user change or reset the password. onCreate wires the submit button to
 * UpdatePwdClickListener, reads the token and the second stored value from the application, and
 * hides the current-password field for two specific stored values. requestUpdatePassword and
 * requestResetPassword both post an UpdatePwdRequest, differing only in oldPass.
 * dealUpdatePwdResponse, delivered through the event bus, stores the returned password and closes
 * the screen.
 */
package com.zj.zjyg.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;

import app.user.UpdatePwdRequest;
import app.user.UpdatePwdResponse;
import app.user.UserHandler;
import titlebar.TitleBarHelper;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity {

    EditText currentPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    Button submitButton;
    String newPwdText;
    String currentPwdText;
    String confirmPwdText;
    String token;
    String balance;
    private Intent intent;
    private TitleBarHelper titleBar;
    private UserHandler pwdApi;
    private Context context = null;
    private View.OnClickListener submitListener = new UpdatePwdClickListener(this);

    @Override
    @TargetApi(14)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.takeout_activity_user_modify_password);
        titleBar.afterSetContentView();
        titleBar.setTitle("修改密码");

        pwdApi = new UserHandler(eventBus, requestManager, this);

        intent = getIntent();
        currentPwdInput = (EditText) findViewById(R.id.current_password);
        newPwdInput = (EditText) findViewById(R.id.new_password);
        confirmPwdInput = (EditText) findViewById(R.id.again_new_password);
        submitButton = (Button) findViewById(R.id.submit);

        // These reads happen before the user types anything, so they hold only the fields' initial
        // contents; later input has to be read again from the EditTexts.
        currentPwdText = currentPwdInput.getText().toString();
        newPwdText = newPwdInput.getText().toString();
        confirmPwdText = confirmPwdInput.getText().toString();
        submitButton.setOnClickListener(submitListener);
        token = ZJApplication.getInstance().getFourthValue();
        balance = ZJApplication.getInstance().getSecondValue();
        // If the second stored value is "-1" or "0.00", the current-password field is hidden. A
        // null value would throw from equals here.
        if (balance.equals("-1") || balance.equals("0.00")) {
            currentPwdInput.setVisibility(View.GONE);
        }
    }


    /**
     * Sends token, oldPass and newPass, and also hands the new password to the request object
     * itself.
     */
    void requestUpdatePassword(String oldPass, String newPass) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("oldPass", oldPass);
        params.put("newPass", newPass);
        requestManager.post(new UpdatePwdRequest(params, newPass));
    }

    @Subscribe
    public void dealUpdatePwdResponse(UpdatePwdResponse response) {
        // Only an accepted response saves the returned password through setSecondValue and
        // finishes; a rejected one leaves the screen open.
        if (checkResponse(response)) {
            showToast(response.message);
            String password = response.password;
            ZJApplication.getInstance().setSecondValue(password);
            finish();
        }
    }


    /**
     * Same as requestUpdatePassword, except that oldPass is left out of the parameters.
     */
    void requestResetPassword(String newPass) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("newPass", newPass);
        requestManager.post(new UpdatePwdRequest(params, newPass));
    }

}
