/*
 * Picks the delivery city or point before opening the main screen. On start it reads the last
 * located point and coordinates from the "zjyg_sharePreference" store and shows them, or a retry
 * message, in a clickable label. It also fills a grid with hot cities built from two parallel
 * string arrays. The same hot-city list is the whitelist for isSupportedCity. A place returned
 * under REQUEST_CODE is accepted only when its coordinates are positive and its city code is in
 * that list; it is then saved through AppUtils and MainActivity is opened.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;

import app.common.AppUtils;
import app.ui.shop.LocationHelper;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
	private TitleBarHelper titleBar;
	TextView locationCityText;
	private GridView hotCityGrid;
	/**
	 * Filled in onCreate in resource order. Used both by the grid adapter and as the set of
	 * supported city codes.
	 */
	List<City> cities;
	LocationHelper locator;
	private SharedPreferences preferences;
	String locationCity;
	ImageView locationLoading;
	String locationPoint;
	/**
	 * Parsed from strings kept in preferences. A missing key gives "0", which becomes 0.0.
	 */
	double lat = 0, lng = 0;
	String locationCityCode;
	/**
	 * Only results returned under this request code are handled in onActivityResult.
	 */
	private static final int REQUEST_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleBar = new TitleBarHelper(this);
		titleBar.beforeSetContentView();
		setContentView(R.layout.layout_select_city);
		titleBar.afterSetContentView();

		titleBar.setTitle("请选择城市");
		titleBar.showBackButton();
		locationCityText = (TextView) findViewById(R.id.location_city);
		hotCityGrid = (GridView) findViewById(R.id.gridview);
		locationLoading = (ImageView) findViewById(R.id.location_loading);
		locationLoading.setVisibility(View.GONE);

		preferences = getSharedPreferences("zjyg_sharePreference",
				Context.MODE_PRIVATE);
		locator = new LocationHelper(this,
				new SelectCityLocationListener(this));
		lat = Double.valueOf(preferences.getString("key_lat", "0"));
		lng = Double.valueOf(preferences.getString("key_lag", "0"));
		locationPoint = preferences.getString("key_location_point", "");
		locationCity = preferences.getString("key_location_city", "");
		locationCityCode = preferences.getString("key_location_city_code", "");
		// Must run after locationPoint is loaded, because the label text and click listener are
		// both chosen from it.
		updateLocationText();

		String[] names = getResources().getStringArray(R.array.hot_city_name);
		String[] codes = getResources().getStringArray(R.array.hot_city_code);
		cities = new ArrayList<SelectCityActivity.City>();
		// Names and codes are paired by index and the loop runs over codes.length, so the names
		// array needs at least as many entries as codes.
		for (int i = 0; i < codes.length; i++) {
			City city = new City(names[i], codes[i]);
			cities.add(city);
		}
		CityAdapter adapter = new CityAdapter();
		hotCityGrid.setAdapter(adapter);
		hotCityGrid.setOnItemClickListener(new CityItemClickListener(this));
	}

	class City {
		public String name, code;

		public City(String name, String code) {
			this.name = name;
			this.code = code;
		}
	}

	private class CityAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cities == null ? 0 : cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities == null ? null : cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so item ids cannot tell cities apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views carry their CityViewHolder as a tag, so findViewById runs only when a
			// cell is first inflated.
			CityViewHolder holder = null;
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.city_button,
						null);
				holder.label = (TextView) convertView
						.findViewById(R.id.hot_city);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			holder.label.setText(cities.get(position).name);
			return convertView;
		}

		class CityViewHolder {
			TextView label;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && REQUEST_CODE == requestCode) {
			if (data == null) {
				return;
			}
			// A result with an empty "title" counts as nothing chosen and is dropped quietly.
			if (TextUtils.isEmpty(data.getExtras().getString("title"))) {
				return;
			}
			// These keys are the same as SearchPlaceActivity's EXTRA_ constants. Missing
			// coordinates default to 0.0.
			Double geoLat = data.getDoubleExtra("geoLat", 0.0);
			Double geoLng = data.getDoubleExtra("geoLng", 0.0);
			String cnAddress = data.getStringExtra("title");
			String currentCity = data.getStringExtra("current_city");
			String cityCode = data.getStringExtra("city_code");
			// The coordinates must be strictly positive. For example, a missing geoLat of 0.0
			// leads to the "位置信息有误！" toast instead of a city check.
			if (geoLat > 0 && geoLng > 0 && !TextUtils.isEmpty(cityCode)) {
				boolean supportedCity = isSupportedCity(cityCode);
				if (supportedCity) {
					// Coordinates are saved as text by string concatenation, for example 30.25
					// becomes "30.25".
					AppUtils.saveSelectedPoint(this, geoLat + "", geoLng + "",
							currentCity, cityCode, cnAddress);
					startMainActivity(cnAddress, geoLat, geoLng, currentCity,
							cityCode);
				} else {
					showToast("暂不支持此城市");
				}
			} else {
				showToast("位置信息有误！");
			}
		}
	}

	/**
	 * SINGLE_TOP together with CLEAR_TOP brings an existing MainActivity to the front and removes
	 * the activities above it. This screen then finishes, so Back does not return here.
	 */
	public void startMainActivity(String cnAddress, double geoLat,
			double geoLng, String currentCity, String cityCode) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("point_name", cnAddress);
		intent.putExtra("lat", geoLat);
		intent.putExtra("log", geoLng);
		intent.putExtra("city", currentCity);
		intent.putExtra("city_code", cityCode);
		intent.putExtra("from", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Each call replaces the label's listener: an empty point gives the failure text with the
	 * city-search listener, otherwise the point text with the confirm listener.
	 */
	final void updateLocationText() {
		if (TextUtils.isEmpty(locationPoint)) {
			locationCityText.setText("定位失败，请重试");
			locationCityText.setOnClickListener(new SearchCityClickListener(
					this));
		} else {
			locationCityText.setText(locationPoint);
			locationCityText.setOnClickListener(new LocateConfirmClickListener(
					this));
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SelectCityActivity.class);
		context.startActivity(intent);
	}

	/**
	 * A linear scan over the hot cities. cityCode must not be null because equals is called on it;
	 * onActivityResult checks that it is not empty first. With no cities the result is false.
	 */
	boolean isSupportedCity(String cityCode) {
		boolean isSupport = false;
		for (City city : cities) {
			if (cityCode.equals(city.code)) {
				isSupport = true;
				break;
			}
		}
		return isSupport;
	}
}
