/*
 * Lets the user pick a place on a map and shows nearby points of interest in a list. The camera
 * centers on coordinates passed in the Intent, or else on the first location fix, and after that
 * each settled camera move bounces the fixed center image and runs a POI search in a 2000 m circle
 * around the new center. The activity is its own LocationSource: enabling the location layer in
 * setupMap hands it the map's listener through activate, and onPause calls deactivate to stop
 * updates and drop the manager. Fixes record the current city, which is passed to the search
 * screen, and a RESULT_OK from that screen is returned unchanged as this activity's own result.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zj.zjyg.R;
import com.zj.zjyg.adapter.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationMapActivity extends Activity implements View.OnClickListener, Animation.AnimationListener,
		AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource,
		PoiSearch.OnPoiSearchListener {
	
	/**
	 * Request code for the search screen; onActivityResult checks only the result code, not this
	 * value.
	 */
	public static final int SEARCH_REQUEST_CODE=100;

	private MapView mapView;
	private AMap aMap;
	/** 地图屏幕中心固定的标识 */
	private ImageView centerMarkerImage;
	/** 中心标识的动画 */
	private Animation markerAnimation;

	/**
	 * True until the first onCameraChangeFinish, which is consumed without animation or search;
	 * every later settled move searches.
	 */
	private boolean skipCameraFinish = true;
	/** 地图定位对象 */
	private LocationManagerProxy locationManager;
	/**
	 * Map-supplied sink for fixes, set in activate and cleared in deactivate; while null, fixes
	 * are not forwarded to the map's location layer and currentCity is not updated.
	 */
	private OnLocationChangedListener locationChangedListener;

	/**
	 * Latest query issued; onPoiSearched compares each result's query against it so only the
	 * newest search fills the list.
	 */
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;

	/**
	 * City from the latest fix, passed to the search screen; it stays null until a fix arrives.
	 */
	private String currentCity;
	/**
	 * Cleared by the first callback that can place the camera, so later fixes never pull the
	 * camera away from where the user has panned.
	 */
	private boolean firstLocation = true;
	
	private PoiAdapter poiAdapter;
	private ListView pointListView;

	/**
	 * Mirror of the listed POIs, replaced on each non-empty search result.
	 */
	List<PoiItem> poiItems = new ArrayList<PoiItem>();
	
	/** 地址的坐标信息，由Intent传入 */
	private LatLng geoLatLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_map_activity);

		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);

		markerAnimation = AnimationUtils.loadAnimation(this, R.anim.center_map_bounds);

		centerMarkerImage = (ImageView) findViewById(R.id.centerMarkerImg);
		pointListView = (ListView) findViewById(R.id.pointlist);

		// A missing extra reads as 0, so the point is kept only when both values are non-zero; for
		// example geoLat 30.2 with geoLng 0 leaves geoLatLng null.
		double geoLat = getIntent().getDoubleExtra("geoLat", 0);
		double geoLng = getIntent().getDoubleExtra("geoLng", 0);
		if (geoLat != 0 && geoLng != 0) {
			// 有坐标信息
			geoLatLng = new LatLng(geoLat, geoLng);
		}

		findViewById(R.id.search_view).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		pointListView.setOnItemClickListener(new LocationPoiClickListener(this));
		
		// Must run after geoLatLng is set, because setupMap ends with addCenterMarker, which reads
		// it.
		initMap();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_view:
			Intent intent = new Intent(LocationMapActivity.this, SearchPlaceActivity.class);
			// currentCity may still be null here if no fix has arrived yet.
			intent.putExtra("current_city", currentCity);
			intent.putExtra("is_from_map", true);
			startActivityForResult(intent, SEARCH_REQUEST_CODE);
			break;
		case R.id.back:
			super.onBackPressed();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK passes the chosen place through and closes the map; a cancelled search
		// leaves the map open.
		if(Activity.RESULT_OK==resultCode){
			setResult(resultCode,data);
			finish();
		}
	}

	private void initMap() {
		// The guard keeps setupMap's listeners, style and marker from being applied twice.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
	}

	private void setupMap() {
		aMap.setOnCameraChangeListener(this);

		aMap.setOnMapLoadedListener(this);

		aMap.setOnMarkerClickListener(this);

		markerAnimation.setAnimationListener(this);

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.translucent_img));// 设置小蓝点的图标
		// Alpha-0 stroke and fill colors plus zero stroke width leave the accuracy circle with
		// nothing visible to draw.
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setLocationSource(this);// 设置定位监听
		// Enabling the layer together with setLocationSource(this) is what lets the map call
		// activate, which starts location requests.
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位

		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		uiSettings.setLogoPosition(0);
		uiSettings.setScaleControlsEnabled(true);
		uiSettings.setZoomControlsEnabled(false);// 缩小放大控件不显示
		// Zoom 16 is set once here; the later changeLatLng calls move only the center.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

		addCenterMarker();
	}

	/**
	 * 把传入的坐标加入Marker
	 */
	private void addCenterMarker() {
		// Without passed coordinates no marker is placed here; onLocationChanged adds one at the
		// first fix instead.
		if (geoLatLng != null) {
			aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(geoLatLng)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_spot)).draggable(true));
		}
	}

	private void searchPois(CameraPosition target) {
		LatLonPoint point = new LatLonPoint(target.target.latitude, target.target.longitude);
		// Empty keyword, type and city, so results are limited only by the 2000 m bound set below
		// around the camera center.
		poiQuery = new PoiSearch.Query("", "", "");
		// 设置每页最多返回多少条poiitem
		poiQuery.setPageSize(100);
		poiQuery.setLimitDiscount(false);
		poiQuery.setLimitGroupbuy(false);
		// A fresh PoiSearch per camera move; overwriting poiQuery makes replies to earlier
		// searches fail the equals check in onPoiSearched.
		poiSearch = new PoiSearch(LocationMapActivity.this, poiQuery);
		// 设置查询回调
		poiSearch.setOnPoiSearchListener(this);
		// 设置搜索范围
		poiSearch.setBound(new PoiSearch.SearchBound(point, 2000, true));
		// Returns at once; results arrive in onPoiSearched.
		poiSearch.searchPOIAsyn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops updates and destroys the manager; onResume does not call activate itself.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onCameraChange(CameraPosition target) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition target) {
		if (skipCameraFinish) {
			// 忽略第一次onCameraChangeFinish回调
			skipCameraFinish = false;
		} else {
			// The bounce and the search both run only after the first finish callback has been
			// skipped.
			centerMarkerImage.startAnimation(markerAnimation);
			searchPois(target);
		}
	}


	@Override
	public void activate(OnLocationChangedListener listener) {
		Log.d("xiaoming", "activate");
		locationChangedListener = listener;
		// Deactivate nulls locationManager, so each activate after a deactivate builds a fresh
		// one, while repeated activates reuse the existing one.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(LocationMapActivity.this);
			locationManager.requestLocationData("lbs", -1, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	/** 【高德地图LocationListener】当通过设备获取定位信息成功时，执行该回调方法 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Both the listener and the fix must be non-null; the city is refreshed on every such fix.
		if (locationChangedListener != null && location != null) {
			currentCity = location.getCity();
			locationChangedListener.onLocationChanged(location);
		}

		// 首次定位，跟随到当前位置
		if (firstLocation && (geoLatLng != null || location != null)) {
			firstLocation = false;

			if (geoLatLng != null) {
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(geoLatLng));
			} else {
				// location is non-null here: geoLatLng is null, and the outer condition needs one
				// of the two to be non-null.
				LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
				aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latlng)
						.icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_spot)).draggable(true));
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onMapLoaded() {
		// The bounce also plays once when the map finishes loading.
		centerMarkerImage.startAnimation(markerAnimation);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/** 查询地图的回调 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// 0 is handled as success, 32 gets its own key-invalid toast, and any other code shows the
		// network failure toast.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Replies for an older query are dropped without any toast.
				if (result.getQuery().equals(poiQuery)) {

					List<PoiItem> set = result.getPois();
					if (set != null && set.size() > 0) {
						// The adapter is created on the first non-empty result; an empty result
						// shows a toast and keeps the previous list.
						if (poiAdapter == null) {
							poiAdapter = new PoiAdapter(this);
							pointListView.setAdapter(poiAdapter);
						}
						poiItems.clear();
						poiItems.addAll(set);
						poiAdapter.setItems(set);
					} else {
						Toast.makeText(LocationMapActivity.this, "对不起，没有搜索到相关数据！！", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(LocationMapActivity.this, "对不起，没有搜索到相关数据！！", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 32) {
			Toast.makeText(LocationMapActivity.this, "key验证无效！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(LocationMapActivity.this, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

	}

	/** Marker点击时回调函数 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// 点击pin时，回到传入的坐标
		if (geoLatLng != null) {
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(geoLatLng));
		}
		// Returning false leaves the click unconsumed, so the map's default marker handling still
		// runs after the recenter.
		return false;
	}
}
