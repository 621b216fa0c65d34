/*
 * Verifies a delivery address by SMS code. The phone number from the "tel" extra is shown, and the
 * address id comes from EXTRA_ADDRESS_ID. A countdown timer starts on the get-code button as soon
 * as the screen opens. One shared click listener serves both buttons. sendSmsCode calls
 * IS_ADDRESS_CHECK and submitCode posts the entered code to CHECK_ADDRESS; both send the token
 * from getFourthValue and the address id, and their responses go to separate callbacks.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.OrderPayModel;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.ParamMap;
import app.common.SmsCountDownTimer;
import network.RequestManager;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsVerifyActivity extends BaseActivity {

	// UI
	Button getCodeButton;
	EditText codeEdit;
	TextView phoneText;
	String tel;
	private Button submitButton;
	List<OrderPayModel> payModels;
	private TitleBarHelper titleBar;

	private Context context;
	/**
	 * -1 when the extra is missing; it is then sent to the server as "-1".
	 */
	private int addressId;
	public static final String EXTRA_ADDRESS_ID = "key_address_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.beforeSetContentView();
		setContentView(R.layout.activity_cashier_sms_verify);
		titleBar.afterSetContentView();
		titleBar.setTitle(R.string.app_name);

		Intent intent = getIntent();
		tel = intent.getStringExtra("tel");
		addressId = intent.getIntExtra(EXTRA_ADDRESS_ID, -1);
		context = this;
		submitButton = (Button) findViewById(R.id.btn_cashier_submit);
		getCodeButton = (Button) findViewById(R.id.btn_cashier_get_code);
		phoneText = (TextView) findViewById(R.id.txt_cashier_phone_num);
		codeEdit = (EditText) findViewById(R.id.edit_cashier_verify_code);
		phoneText.setText(tel);
		getCodeButton.setEnabled(true);
		submitButton.setEnabled(true);
		submitButton.setOnClickListener(clickListener);
		getCodeButton.setOnClickListener(clickListener);
		payModels = new ArrayList<OrderPayModel>();
		// The countdown starts right in onCreate, so the get-code button starts its timer even
		// before the user taps it.
		SmsCountDownTimer ptv = new SmsCountDownTimer(getCodeButton, 0xfff30008,
				0xff969696);
		ptv.start();
	}

	/**
	 * A field initializer runs before onCreate, so the listener already exists when it is attached
	 * to the buttons there.
	 */
	private View.OnClickListener clickListener = new SmsVerifyClickListener(this);

	/**
	 * The server response goes to SmsVerifyCallback.
	 */
	void submitCode(String verifyCode) {
		Map<String, String> params = new ParamMap<>();
		params.put("token", ZJApplication.getInstance().getFourthValue());
		params.put("code", verifyCode);
		params.put("addressId", String.valueOf(addressId));
		ApiRequest req = new ApiRequest(this, 1,
				ApiConfig.ApiUrls.CHECK_ADDRESS, params,
				new SmsVerifyCallback(this));
		RequestManager.getInstance(this).add(req);
	}

	/**
	 * Sends only the token and address id; there is no code parameter. The result goes to
	 * SmsCodeCallback.
	 */
	final void sendSmsCode() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ZJApplication.getInstance().getFourthValue());
		params.put("addressId", String.valueOf(addressId));
		ApiRequest req = new ApiRequest(this, 1,
				ApiConfig.ApiUrls.IS_ADDRESS_CHECK, params,
				new SmsCodeCallback(this));
		RequestManager.getInstance(this).add(req);
	}

}
