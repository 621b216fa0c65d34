/*
 * Three-step password reset: request an SMS code for a phone number, verify the code, then set a
 * new password. The three step pages are inflated once and shown in one FrameLayout, and radio
 * buttons mark the current step, each with its own check-change listener. Each step posts a
 * request through requestManager. The reply arrives as an Otto event in a @Subscribe method, which
 * on success moves currentStep forward and checks the next step button. The phone from step one is
 * sent again with the code, and the token returned by verification is what the reset request
 * carries.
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
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import app.common.PasswordEncoder;
import password.FindPasswordPresenter;
import password.GetCodeRequest;
import password.GetCodeResponse;
import password.ResetPasswordRequest;
import password.ResetPasswordResponse;
import password.VerifyCodeRequest;
import password.VerifyCodeResponse;
import titlebar.TitleBarHelper;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    private TitleBarHelper toolbarHelper;

    RadioGroup stepsGroup;
    RadioButton step1Button;
    RadioButton step2Button;
    RadioButton step3Button;
    FrameLayout container;

    private FindPasswordPresenter findPasswordPresenter;

    private CheckBox agreementCheckBox;
    Button getCodeButton;
    EditText phoneEdit;
    private Button verifyCodeButton;
    private Button signupButton;
    private EditText verifyCodeEdit;
    private EditText passwordConfirmEdit;
    View getCodeView = null;
    View verifyCodeView = null;
    View setPasswordView = null;
    private EditText passwordEdit;
    /**
     * Starts at 1 and is set to 2 and then 3 only by the success handlers.
     */
    int currentStep = 1;

    /**
     * Kept from requestCode so that verifyCode can send it with the code; it is null until step
     * one runs.
     */
    String phone = null;
    private String code = null;
    /**
     * Filled from the verify response and sent by resetPassword; it is null before step two
     * succeeds.
     */
    private String token = null;
    private String newPassword = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarHelper = new TitleBarHelper(this);
        toolbarHelper.beforeSetContentView();
        setContentView(R.layout.takeout_activity_findpassword);
        toolbarHelper.afterSetContentView();
        toolbarHelper.setTitle("找回密码");
        findPasswordPresenter = new FindPasswordPresenter(eventBus, requestManager, this);
        initViews();
        initSteps();
    }

    private void initViews() {
        container = (FrameLayout) findViewById(R.id.container);
        stepsGroup = (RadioGroup) findViewById(R.id.steps);
        step1Button = (RadioButton) findViewById(R.id.step1);
        step2Button = (RadioButton) findViewById(R.id.step2);
        step3Button = (RadioButton) findViewById(R.id.step3);
        // Pages are inflated without a parent so initSteps can add them to the container itself.
        getCodeView = getLayoutInflater().inflate(
                R.layout.takeout_fragment_findpassword_getcode, null);

        agreementCheckBox = (CheckBox) getCodeView
                .findViewById(R.id.user_agreement_checkbox);
        getCodeButton = (Button) getCodeView.findViewById(R.id.get_code_button);
        phoneEdit = (EditText) getCodeView.findViewById(R.id.phone_edit);

        verifyCodeView = getLayoutInflater().inflate(
                R.layout.takeout_fragment_findpassword_verify_code, null);
        verifyCodeEdit = (EditText) verifyCodeView.findViewById(R.id.verify_code_edit);

        verifyCodeButton = (Button) verifyCodeView
                .findViewById(R.id.verify_code_button);

        setPasswordView = getLayoutInflater().inflate(
                R.layout.takeout_fragment_findpassword_set_password, null);
        passwordEdit = (EditText) setPasswordView
                .findViewById(R.id.password_edit);
        passwordConfirmEdit = (EditText) setPasswordView
                .findViewById(R.id.password_confirm_edit);
        signupButton = (Button) setPasswordView.findViewById(R.id.signup_button);

    }

    private void initSteps() {

        // Clears the container and shows the step-one page with its radio button checked.
        container.removeAllViews();
        step1Button.setChecked(true);
        container.addView(getCodeView);

        // The get-code button follows the agreement box's initial state; FindPasswordCheckListener
        // receives later changes.
        if (agreementCheckBox.isChecked()) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
        getCodeButton.setOnClickListener(this);
        agreementCheckBox.setOnCheckedChangeListener(new FindPasswordCheckListener(FindPasswordActivity.this));

        // All three action buttons share this activity's onClick, which dispatches by view id.
        verifyCodeButton.setOnClickListener(this);
        signupButton.setOnClickListener(this);

        step1Button.setOnCheckedChangeListener(new FindPasswordPhoneCheckListener(this));
        step2Button.setOnCheckedChangeListener(new FindPasswordStepTwoListener(this));
        step3Button.setOnCheckedChangeListener(new FindPasswordStepThreeListener(this));
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_button:
                requestCode();
                break;
            case R.id.signup_button:
                resetPassword();
                break;
            case R.id.verify_code_button:
                verifyCode();
                break;

            default:
                break;
        }
    }

    private void requestCode() {
        // 获取验证码
        phone = phoneEdit.getText().toString().trim();
        // Any trimmed input that is not exactly 11 characters is rejected; the characters
        // themselves are not checked.
        if (phone.equals("") || phone.length() != 11) {
            showToast("请输入正确的手机号码");
        } else {
            // Disabling the button blocks repeat requests while waiting; only a failed reply
            // enables it again.
            getCodeButton.setEnabled(false);
            Map<String, String> map = new HashMap<String, String>();
            map.put("tel", phone);
            requestManager.post(new GetCodeRequest(map));
        }
    }

    @Subscribe
    public void dealFindPwdFirstStep(GetCodeResponse event) {
        // On success the button stays disabled and the step-two button is checked.
        if (checkResponse(event)) {
            showToast("验证码已发送到您手机");
            currentStep = 2;
            step2Button.setChecked(true);
        } else {
            getCodeButton.setEnabled(true);
        }

    }

    // 验证码操作
    private void verifyCode() {
        code = verifyCodeEdit.getText().toString().trim();
        if (code.equals("")) {
            Toast.makeText(FindPasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("code", code);
        // Sends the phone saved by requestCode together with the typed code.
        mMap.put("tel", phone);
        requestManager.post(new VerifyCodeRequest(mMap));
    }

    @Subscribe
    public void dealFindPwdSecond(VerifyCodeResponse codeResponse) {
        if (checkResponse(codeResponse)) {
            showToast("验证码提交成功请重新设置密码");
            // The token is saved before moving to step three, because resetPassword sends it.
            token = codeResponse.data.getToken();
            currentStep = 3;
            step3Button.setChecked(true);
        }
    }

    // 重置密码操作
    private void resetPassword() {

        // Both fields are trimmed, so whitespace-only input counts as empty, and " abc" matches
        // "abc" in the comparison below.
        if (passwordEdit.getText().toString().trim().equals("")
                || passwordConfirmEdit.getText().toString().trim().equals("")) {
            showToast("密码不能为空!");
            return;
        }
        if (!passwordEdit.getText().toString().trim()
                .equals(passwordConfirmEdit.getText().toString().trim())) {
            showToast("两次密码输入不一致!");
            return;
        }
        newPassword = passwordEdit.getText().toString()
                .trim();
        Map<String, String> mMatp = new HashMap<String, String>();
        mMatp.put("token", token);
        // Only the PasswordEncoder form of the new password is sent, together with the
        // verification token.
        mMatp.put("newPass", PasswordEncoder.encode(newPassword));
        requestManager.post(new ResetPasswordRequest(mMatp));
    }

    @Subscribe
    public void dealFindPwdLast(
            ResetPasswordResponse resetPasswordResponse) {
        // A successful reset closes the screen, and the toast asks the user to sign in again.
        if (checkResponse(resetPasswordResponse)) {
            showToast("新密码修改完成请登录");
            finish();
        }
    }
}
