/*
 * Registers a user in three steps: send a phone number to get a code, check the code, then set a
 * password. Each step posts a request object through requestManager. Replies arrive as Otto events
 * in the @Subscribe methods, which, when checkResponse succeeds, advance step and check the next
 * step RadioButton. Values carry across steps: the phone from step one is sent again with the
 * code, and the member id returned by the code check is sent with the password. The three step
 * layouts are inflated once, and setupViews puts the first one into container.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;

import app.common.PasswordEncoder;
import app.register.CheckCodeRequest;
import app.register.CheckCodeResponse;
import app.register.RegisterController;
import app.register.RegisterFirstStepRequest;
import app.register.RegisterFirstStepResponse;
import app.register.RegisterRequest;
import app.register.RegisterResponse;
import titlebar.TitleBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 新注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarHelper titleBar;

    FrameLayout container;
    RadioGroup steps;
    RadioButton step1;
    RadioButton step2;
    RadioButton step3;

    private CheckBox agreementCheckBox;
    Button getCodeButton;
    EditText phoneEdit;
    private TextView agreementLink;

    private EditText verifyCodeEdit;
    private Button verifyCodeButton;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private Button signupButton;

    private RegisterController signupController;

    View getCodeView = null;
    View verifyCodeView = null;
    View setPasswordView = null;

    /**
     * Current step, 1 to 3, set only by the response handlers.
     */
    int step = 1;

    String phone = null;
    private String code = null;
    /**
     * -1 until dealCheckCodeResponse stores the member id from the code check; submitPassword
     * sends whatever value it holds.
     */
    private int userId = -1;
    private String password = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.takeout_activity_signup);
        titleBar.afterSetContentView();
        titleBar.setTitle("注册");
        signupController = new RegisterController(eventBus, requestManager, this);
        bindViews();
        setupViews();
    }

    private void bindViews() {
        container = (FrameLayout) findViewById(R.id.container);
        steps = (RadioGroup) findViewById(R.id.steps);

        step1 = (RadioButton) findViewById(R.id.step1);
        step2 = (RadioButton) findViewById(R.id.step2);
        step3 = (RadioButton) findViewById(R.id.step3);

        // Inflated with a null parent so each view can later be added to container; with no
        // parent, the root's layout_ attributes from XML are not applied.
        getCodeView = getLayoutInflater().inflate(R.layout.takeout_fragment_signup_getcode, null);
        agreementCheckBox = (CheckBox) getCodeView.findViewById(R.id.user_agreement_checkbox);
        getCodeButton = (Button) getCodeView.findViewById(R.id.get_code_button);
        phoneEdit = (EditText) getCodeView.findViewById(R.id.phone_edit);
        agreementLink = (TextView) getCodeView.findViewById(R.id.user_agreement_text_link);

        verifyCodeView = getLayoutInflater().inflate(R.layout.takeout_fragment_signup_verify_code, null);
        verifyCodeEdit = (EditText) verifyCodeView.findViewById(R.id.verify_code_edit);
        verifyCodeButton = (Button) verifyCodeView.findViewById(R.id.verify_code_button);

        setPasswordView = getLayoutInflater().inflate(R.layout.takeout_fragment_signup_set_password, null);
        passwordEdit = (EditText) setPasswordView.findViewById(R.id.password_edit);
        passwordConfirmEdit = (EditText) setPasswordView.findViewById(R.id.password_confirm_edit);
        signupButton = (Button) setPasswordView.findViewById(R.id.signup_button);
    }

    /**
     * 处理获取验证码、提交验证码和注册按钮的点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only these three ids are handled; any other click falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.get_code_button: {
                requestCode();
                break;
            }
            case R.id.signup_button: {
                submitPassword();
                break;
            }
            case R.id.verify_code_button: {
                verifyCode();
                break;
            }
        }
    }

    /**
     * 提交电话号码进行验证
     */
    private void requestCode() {
        // phone is overwritten on every press, even when the new entry fails the check below.
        phone = phoneEdit.getText().toString().trim();
        // Only the trimmed length is tested: any 11-character text passes, and a 10-character
        // entry gets the toast.
        if (phone.equals("") || phone.length() != 11) {
            Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("tel", phone);
            requestManager.post(new RegisterFirstStepRequest(params));
        }
    }

    /**
     * 等待验证码结果返回
     *
     * @param event
     */
    @Subscribe
    public void dealRegisterResponse(RegisterFirstStepResponse event) {
        if (checkResponse(event)) {
            showToast("验证码已发送到您手机");
            step = 2;
            // Checking step2 fires its RegisterLevelTwoCheckListener.
            step2.setChecked(true);
        }
    }

    /**
     * 提交验证码
     */
    private void verifyCode() {
        code = verifyCodeEdit.getText().toString().trim();
        // Only emptiness is checked here.
        if (code.equals("")) {
            Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("code", code);
            // Sends the phone stored by the last requestCode call, not the current text of
            // phoneEdit.
            params.put("tel", phone);
            requestManager.post(new CheckCodeRequest(params));
        }
    }

    /**
     * 等待验证码输入结果
     *
     * @param event
     */
    @Subscribe
    public void dealCheckCodeResponse(CheckCodeResponse event) {
        if (checkResponse(event)) {
            showToast("验证码提交成功请设置密码");
            userId = event.member.getId();
            step = 3;
            step3.setChecked(true);
        }
    }

    /**
     * 提交密码
     */
    private void submitPassword() {
        // Both fields must be non-empty after trimming, and they are compared trimmed, so " abc"
        // and "abc " count as equal.
        if (!passwordEdit.getText().toString().trim().equals("") && !passwordConfirmEdit.getText().toString().trim().equals("")) {
            if (!passwordEdit.getText().toString().trim().equals(passwordConfirmEdit.getText().toString().trim())) {
                showToast("两次密码输入不一致!");
            } else {
                password = passwordEdit.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(userId));
                // Only the PasswordEncoder output is sent, never the raw text.
                params.put("password", PasswordEncoder.encode(password));
                requestManager.post(new RegisterRequest(params));
            }
        } else {
            showToast("密码不能为空!");
        }
    }

    /**
     * 注册结果返回
     *
     * @param event
     */
    @Subscribe
    public void dealRegisterResponse(RegisterResponse event) {
        if (checkResponse(event)) {
            showToast("注册成功请登录");
            // On success the screen closes and returns to whatever opened it.
            finish();
        }
    }

    /**
     * 设置所有控件的控制逻辑
     */
    private void setupViews() {
        // Clearing first keeps container holding only the step-one view.
        container.removeAllViews();
        step1.setChecked(true);
        container.addView(getCodeView);
        // The code button starts enabled only if the agreement box is already checked; later
        // changes go through RegisterCheckChangeListener.
        if (agreementCheckBox.isChecked()) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
        getCodeButton.setOnClickListener(this);
        agreementCheckBox.setOnCheckedChangeListener(new RegisterCheckChangeListener(this));
        verifyCodeButton.setOnClickListener(this);
        signupButton.setOnClickListener(this);
        step1.setOnCheckedChangeListener(new RegisterTypeCheckListener(this));
        step2.setOnCheckedChangeListener(new RegisterLevelTwoCheckListener(this));
        step3.setOnCheckedChangeListener(new RegisterLevelThreeCheckListener(this));
    }
}
