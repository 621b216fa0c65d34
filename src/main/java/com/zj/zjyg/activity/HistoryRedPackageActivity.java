/*
 * Lists the user's past red packets fetched from the server with the stored token, and switches to
 * an empty-state view when there are none. onCreate sets up the title bar around setContentView,
 * looks up the list and empty-state views, then calls loadHistory. loadHistory arms a 30-second
 * timeout and queues an ApiRequest whose success and error paths go to RedPackageLoadListener and
 * RedPackageErrorListener. showEmptyView hides the list and fills the shared empty view with this
 * page's icon and message.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ApiConfig;
import app.common.ApiRequest;
import network.RequestManager;
import titlebar.TitleBarHelper;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;

import java.util.HashMap;
import java.util.Map;

public class HistoryRedPackageActivity extends BaseActivity {
	private TitleBarHelper titleBarHelper;
	private View emptyView;
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyMessage;
	ListView historyList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBarHelper = new TitleBarHelper(this);
		// The title bar helper needs one call before and one after setContentView. Title, right
		// text and listener are set only after the layout exists.
		titleBarHelper.beforeSetContentView();
		setContentView(R.layout.activity_history_red_package);
		titleBarHelper.afterSetContentView();
		titleBarHelper.setTitle("历史红包");
		titleBarHelper.setRightText("红包说明");
		titleBarHelper.setRightClickListener(new RedPackageExplainListener(this));
		emptyView = findViewById(R.id.v_takeout_refresh_empty);
		historyList = (ListView) findViewById(R.id.history_red_package_list);
		emptyLayout = (LinearLayout) emptyView.findViewById(R.id.ll_refresh_empty);
		emptyIcon = (ImageView) emptyView.findViewById(R.id.img_no_content_icon);
		emptyMessage = (TextView) emptyView.findViewById(R.id.txt_empty_message);
		loadHistory();
	}

	private void loadHistory() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token",
				ZJApplication.getInstance().getFourthValue());
		// The timeout is set before the request is queued, with a limit of 30000 ms and its
		// message.
		setTimeout(30000, "请求超时");
		ApiRequest request = new ApiRequest(
				this,
				1,
				ApiConfig.ApiUrls.MY_HISTORY_COUPON_LIST,
				new RedPackageLoadListener(this),
				new RedPackageErrorListener(this), params);
		RequestManager.getInstance(this).add(request);
	}

	/**
	 * The empty layout is shared, so the message and icon are set each time it is shown.
	 */
	final void showEmptyView() {
		historyList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyMessage.setText("历史红包为空");
		emptyIcon.setImageResource(R.mipmap.no_red_package);
	}
}
