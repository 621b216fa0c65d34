/*
 * Shows a three-image first-launch guide pager, with an enter button on the last page. Location
 * details come in as intent extras. If any is missing or not positive, LocationHelper is asked to
 * locate through LoadingLocationListener. Tapping the button stores first_start as false, opens
 * the main screen with the held location fields, and closes this screen.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.shop.LocationHelper;

import com.zj.zjyg.R;
import com.zj.zjyg.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 启动引导页面，点击进入后记录已非首次启动
 */

public class LoadingActivity extends Activity implements View.OnClickListener {

	public static final String TAG = "LoadingActivity";

	private TextView startButton;

	/**
	 * Private preferences file "zjyg_sharePreference", where onClick writes the first_start flag.
	 */
	private SharedPreferences preferences;
	private List<Integer> splashImages;
	/**
	 * The location fields start at zero or null and are filled from the intent extras; the "log"
	 * extra holds longitude.
	 */
	double latitude = 0;;
	double longitude = 0;
	String pointName;
	String cityName;
	String cityCode;
	private LocationHelper locationHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		preferences = getSharedPreferences("zjyg_sharePreference",
				MODE_PRIVATE);
		initSplashImages();
		((HackyViewPager) findViewById(R.id.pager)).setAdapter(new SplashPagerAdapter(this, splashImages));
		locationHelper = new LocationHelper(this, new LoadingLocationListener(this));
		Intent intent = getIntent();
		if (intent != null) {
			latitude = intent.getDoubleExtra("lat", 0.0);
			longitude = intent.getDoubleExtra("log", 0.0);
			pointName = intent.getStringExtra("point_name");
			cityName = intent.getStringExtra("city");
			cityCode = intent.getStringExtra("city_code");
			// A location request starts when either coordinate is zero or negative or any name or
			// code is empty. For example, lat 0.0 with every other extra present still triggers
			// it.
			if (latitude <= 0 || longitude <= 0
					|| TextUtils.isEmpty(pointName)
					|| TextUtils.isEmpty(cityName)
					|| TextUtils.isEmpty(cityCode)) {
				// need to locate
				locationHelper.requestLocation();
			}
		}
	}

	class SplashPagerAdapter extends PagerAdapter {
		private Context context;
		private List<Integer> images;

		/**
		 * splashImages is already built by onCreate, so this call is a no-op thanks to the null
		 * guard. The adapter keeps the list passed in.
		 */
		public SplashPagerAdapter(Context context, List<Integer> images) {
			initSplashImages();
			this.context = context;
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view;
			// Only the final page, position 2 for three images, gets the layout with the enter
			// button; the others are bare image views.
			if (position == getCount() - 1) {
				// last page
				RelativeLayout layout = new RelativeLayout(context);
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The button's width and height are
				// then overridden with dimension resources.
				layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
				ImageView image = new ImageView(context);
				image.setBackgroundResource(images.get(position));
				layout.addView(image, new RelativeLayout.LayoutParams(-1, -1));
				startButton = new TextView(context);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2,
						-2);
				startButton.setBackgroundResource(R.drawable.splash_login_btn);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.width = getResources().getDimensionPixelSize(R.dimen.width_110dp);
				lp.height = getResources().getDimensionPixelSize(R.dimen.margin_37dp);;
				lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_90dp);
				startButton.setGravity(Gravity.CENTER);
				startButton.setTextColor(getResources().getColor(
						R.color.flash_txt_color_selector));
				startButton.setTextSize(16);
				startButton.setAlpha(0.4f);
				startButton.setText("点击进入");
				startButton.setId(R.id.start_button);
				// The activity's onClick handles the tap by matching the start_button id set just
				// above.
				startButton.setOnClickListener(LoadingActivity.this);
				layout.addView(startButton, lp);
				container.addView(layout,0);
				view = layout;
			} else {
				ImageView image = new ImageView(context);
				image.setBackgroundResource(images.get(position));
				container.addView(image,0);
				view = image;
			}

			return view;
		}
		
		private int getScreenHeight() {
			 DisplayMetrics metrics = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        return metrics.heightPixels;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
		}

		

		
	}

	/**
	 * Builds the three-image list once; later calls leave it unchanged.
	 */
	private void initSplashImages() {
		if (splashImages == null) {
			splashImages = new ArrayList<Integer>();
			splashImages.add(R.mipmap.splash_1_1);
			splashImages.add(R.mipmap.splash_1_2);
			splashImages.add(R.mipmap.splash_1_3);
		}
	}

	@Override
	public void onClick(View v) {
		// commit writes the flag synchronously before the main screen starts. MainActivity
		// receives whatever location values are held at the time of the tap.
		if (v.getId() == R.id.start_button) {
			preferences.edit().putBoolean("first_start", false)
					.commit();
			MainActivity.startWithPoint(this, pointName, cityName,
					cityCode, latitude, longitude);
			this.finish();
		}
	}

	/**
	 * Passes location under the keys onCreate reads: "lat", "log", "point_name", "city" and
	 * "city_code".
	 */
	public static void start(Context context, String pointName, String cityName,
			String cityCode, double lat, double log) {
		Intent intent = new Intent(context, LoadingActivity.class);
		intent.putExtra("point_name", pointName);
		intent.putExtra("lat", lat);
		intent.putExtra("log", log);
		intent.putExtra("city_code", cityCode);
		intent.putExtra("city", cityName);
		context.startActivity(intent);
	}
}
