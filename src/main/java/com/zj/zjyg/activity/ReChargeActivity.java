/*
 * Recharge screen that shows a server page in a WebView above an amount field and a submit button.
 * WebViewHelper loads the page and reports back through the WebViewCallback methods here: the
 * loading view is shown when a page starts and hidden when it finishes. Submitting and typing in
 * the amount field are handled by listeners that receive that field.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.zj.zjyg.AppConfig;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.HomeAdBean;

import titlebar.TitleBarHelper;
import app.ui.shop.WebViewHelper;
import app.ui.shop.WebViewHelper.WebViewCallback;

public class ReChargeActivity extends BaseActivity implements
		WebViewCallback {
	
	private TitleBarHelper titleBar;
	private WebViewHelper webHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.beforeSetContentView();
		setContentView(R.layout.recharge_layout);
		titleBar.afterSetContentView();
		titleBar.setTitle("充值");
		WebView webview = (WebView)findViewById(R.id.web_view);
		webHelper = new WebViewHelper(webview, this, this);
		// The page URL is AppConfig.apiUrlDefault plus a fixed path and query.
		String url = AppConfig.apiUrlDefault + "/admin/dispatchTemplate?specialId=5";
		webHelper.loadUrl(url);
		EditText rechargeMoney = (EditText) findViewById(R.id.recharge_money);
		findViewById(R.id.recharge_button).setOnClickListener(new RechargeSubmitClickListener(this, rechargeMoney));

        rechargeMoney.addTextChangedListener(new RechargeAmountWatcher(this, rechargeMoney));
	}
	/**
	 * Ad clicks and page titles reported by the helper are ignored on this screen.
	 */
	@Override
	public void onAdClicked(HomeAdBean ad) {	
	}
	@Override
	public void onTitleReceived(String title) {
	}
	@Override
	public void onPageStarted() {
		showLoading();
	}
	@Override
	public void onPageFinished() {
		hideLoading();
	}
	
}
