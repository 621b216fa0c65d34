/*
 * Lists sellers of one type, chosen by the caller through start(). onCreate reads the type and
 * title from the intent, sets up the title bar, and immediately requests ApiUrls.SELLER_LIST. The
 * request carries the saved selected point and the shop type, with a 6-second timeout. The
 * response goes to ShopListCallback; row taps go to ShopItemClickListener, and showEmptyView
 * replaces the list with the empty layout.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.SellerListAdapter;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.SellerModel;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.ParamMap;
import network.RequestManager;
import titlebar.ShareTitleBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商家列表界面
 * 
 */
public class ShopListActivity extends BaseActivity {
	public static final String EXTRA_SHOP_TYPE = "shop_type";
	public static final String EXTRA_SHOP_TITLE = "shop_title";
	ListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;
	/**
	 * Starts as an empty list in onCreate.
	 */
	List<SellerModel> sellers;
	SellerListAdapter adapter;
	private ShareTitleBarHelper titleBar;
	private String shopType,shopTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new ShareTitleBarHelper(this);
		titleBar.beforeSetContentView();
		setContentView(R.layout.shop_list_layout);
		shopType = getIntent().getStringExtra(EXTRA_SHOP_TYPE);
		shopTitle = getIntent().getStringExtra(EXTRA_SHOP_TITLE);
		setupTitleBar();
		listView = (ListView) findViewById(R.id.mListView);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		emptyText = (TextView) emptyLayout.findViewById(R.id.txt_empty);
		sellers = new ArrayList<SellerModel>();
		listView.setOnItemClickListener(new ShopItemClickListener(this));
		loadShops();
	}
	
	private void setupTitleBar() {
		// Depends on setContentView having already run in onCreate, so setupTitleBar must stay
		// after it.
		titleBar.afterSetContentView();
		titleBar.setTitle(shopTitle);
	}

	/**
	 * The list is set to GONE, not INVISIBLE, so the empty layout takes its whole space.
	 */
	final void showEmptyView() {
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * 根据不同的商家类型加载不同的商家列表
	 */
	private void loadShops() {
		// Uses the same preference file as SelectCityActivity. When no point has been selected,
		// the lat and lng parameters are sent as empty strings.
		SharedPreferences preferences = getSharedPreferences(
				"zjyg_sharePreference", Context.MODE_PRIVATE);
		Map<String, String> map = new ParamMap<>();
		map.put("lat", preferences.getString("selected_point_lat", ""));
		map.put("lng", preferences.getString("selected_point_lag", ""));
		map.put("shopType", shopType);
		// The timeout and its message are set before the request is queued, so they apply to this
		// request.
		setTimeout(6000, "请求超时");
		ApiRequest request = new ApiRequest(this, 1,
				ApiConfig.ApiUrls.SELLER_LIST, map, new ShopListCallback(this));
		RequestManager.getInstance(this).add(request);
	}

	/**
	 * 启动商家列表界面
	 * 
	 * @param context
	 *            上下文
	 * @param shopType
	 *            商家类型
	 * @param shopTitle
	 *            标题名
	 */
	public static void start(Context context, String shopType, String shopTitle) {
		Intent intent = new Intent(context, ShopListActivity.class);
		intent.putExtra(EXTRA_SHOP_TYPE, shopType);
		intent.putExtra(EXTRA_SHOP_TITLE, shopTitle);
		context.startActivity(intent);
	}
}
