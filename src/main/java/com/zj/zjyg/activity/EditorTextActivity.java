/*
 * Single-field text entry screen. The title and hint come from the intent extras "title" and
 * "hint". The submit button returns the typed text under "name" with RESULT_OK and closes the
 * screen, so a caller started for a result reads it back.
 */
package com.zj.zjyg.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zj.zjyg.R;
import titlebar.TitleBarHelper;

/**
 * 用户名
 */
public class EditorTextActivity extends Activity {

	EditText userNameEdit;
	Button submitButton;
	Intent intent;
	private TitleBarHelper toolbarHelper;

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbarHelper = new TitleBarHelper(this);
		toolbarHelper.beforeSetContentView();
		setContentView(R.layout.takeout_activity_user_modify_user_name);
		toolbarHelper.afterSetContentView();
		intent = getIntent();
		toolbarHelper.setTitle(intent.getStringExtra("title"));
		userNameEdit = (EditText) findViewById(R.id.user_name);
		submitButton = (Button) findViewById(R.id.submit);
		userNameEdit.setHint(intent.getStringExtra("hint"));
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The text is returned as typed, without trimming, and may be empty.
				Intent data = new Intent();
				data.putExtra("name", userNameEdit.getText().toString());
				setResult(RESULT_OK,data);
				finish();
			}
		});
	}
}
