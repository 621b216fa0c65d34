/*
 * Lets the user search the AMap POI service for places by keyword, limited to the city passed in
 * the launching intent. Keyboard text changes, the search button, list taps and list touches each
 * go to a separate listener object that holds this activity. searchPoi shows a blocking spinner,
 * then starts an asynchronous query whose results go to PoiSearchResultListener, and
 * dismissProgressDialog closes the spinner again. The EXTRA_ constants are the intent keys for
 * both the inputs and the returned place. When the screen is opened from the map, the
 * current-location row is hidden and results are limited to a few place categories.
 */
package com.zj.zjyg.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.PoiAdapter;
import com.zj.zjyg.base.BaseActivity;

import app.common.AppUtils;
import app.ui.shop.LocationHelper;

import java.util.List;

public class SearchPlaceActivity extends BaseActivity {
	ImageView searchButton, clearButton;
	EditText searchEdit;
	ListView resultList;
	PoiAdapter adapter;
	List<PoiItem> poiItems;
	/**
	 * Both come from the intent. They are set to empty strings when no city is given, so the query
	 * never receives a null city.
	 */
	private String currentCity, cityCode;
	private LinearLayout currentLocationLayout;
	private LocationHelper pickerDialog;
	// 搜索相关
	private PoiSearch.Query query;
	private PoiSearch poiSearch;
	/**
	 * Read once in onCreate. It decides both whether the locate row is shown and whether searchPoi
	 * applies a category filter.
	 */
	private boolean fromMap;
	private LocationManagerProxy locationManager;
	/**
	 * Created on the first search and reused for every later one.
	 */
	private ProgressDialog progressDialog2 = null;
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CURRENT_CITY = "current_city";
	public static final String EXTRA_CITY_CODE = "city_code";
	public static final String EXTRA_IS_FROM_MAP = "is_from_map";
	public static final String EXTRA_GEO_LAT = "geoLat";
	public static final String EXTRA_GEO_LNG = "geoLng";

	@TargetApi(14)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_police);
		currentCity = getIntent().getStringExtra(EXTRA_CURRENT_CITY);
		fromMap = getIntent().getBooleanExtra(EXTRA_IS_FROM_MAP, false);
		// The city code extra is only read when a city name is present, so a code without a city
		// is ignored.
		if (TextUtils.isEmpty(currentCity)) {
			currentCity = "";
			cityCode = "";
		} else {
			cityCode = getIntent().getStringExtra(EXTRA_CITY_CODE);
		}
		resultList = (ListView) findViewById(R.id.listView1);
		clearButton = (ImageView) findViewById(R.id.img_map_clear);
		searchButton = (ImageView) findViewById(R.id.imageView1);
		currentLocationLayout = (LinearLayout) findViewById(R.id.ll_getcurr_location);
		searchButton.setOnClickListener(new SearchPlaceBackClickListener(this));
		clearButton.setOnClickListener(new ClearSearchListener(this));
		// Coming from the map, the locate row is hidden and never gets a click listener, so only
		// the keyword search can pick a place.
		if(fromMap){
			currentLocationLayout.setVisibility(View.GONE);
		}else{
			currentLocationLayout
					.setOnClickListener(new LocateClickListener(this));
		}
		searchEdit = (EditText) findViewById(R.id.txt_map_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		resultList.setOnItemClickListener(new PoiItemClickListener(this));
		resultList.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Focus is requested before the keyboard is shown, so on every resume the keyboard opens
		// for the search box.
		searchEdit.requestFocus();
		AppUtils.showKeyboard(this, searchEdit, 2);
	}

	/**
	 * One dialog instance is reused. Because it cannot be cancelled, it stays on screen until
	 * dismissProgressDialog runs.
	 */
	private void showProgressDialog() {
		if (progressDialog2 == null) {
			progressDialog2 = new ProgressDialog(this);
		}
		progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog2.setIndeterminate(false);
		progressDialog2.setCancelable(false);
		progressDialog2.setMessage("正在搜索...");
		progressDialog2.show();
	}

	/**
	 * Does nothing when no search has created the dialog yet.
	 */
	final void dismissProgressDialog() {
		if (progressDialog2 != null) {
			progressDialog2.dismiss();
		}
	}

	/**
	 * Each call replaces query and poiSearch, so only the newest search object keeps its listener.
	 */
	protected void searchPoi(final String keyword) {
		showProgressDialog();
		// An empty category string means no type filter. From the map, results are limited to
		// lodging, residential, company and address categories, joined with '|'.
		String catlog = "";
		if (fromMap) {
			catlog = "住宿服务|商务住宅|公司企业|地名地址信息";
		}
		// The third argument limits the search to currentCity, which is "" when no city was
		// supplied.
		query = new PoiSearch.Query(keyword, catlog, currentCity);// 第一个参数表示搜索字符串
		query.setPageSize(200);// 设置每页最多返回多少条poiitem
		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
		// Only one page is requested, so at most the first 200 matches reach the listener.
		poiSearch.searchPOIAsyn();// 异步搜索
	}

	/**
	 * The LocationHelper is built on the first call and reused. Every call asks it for a fresh
	 * location.
	 */
	final void showPicker() {
		if (pickerDialog == null) {
			pickerDialog = new LocationHelper(this,
					new SearchPlaceLocationListener(this));
		}
		pickerDialog.requestLocation();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar home button closes the screen without returning a result.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
