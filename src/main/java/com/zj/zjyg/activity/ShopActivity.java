/*
 * Shop detail screen: a ViewPager with three fragment tabs (goods, comments, shop info) under a
 * styled tab strip, plus a cart badge. A loader over the goods content URI sums the buy_num column
 * of all rows. Each time loading finishes, the sum updates both the badge and the static buyCount.
 * start() packs the shop id, name, list price and delivery fee into the intent, and
 * EXTRA_FRAGMENT_INDEX picks which tab opens first.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.adapter.ShopFragmentAdapter;
import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.fragment.ShopCommentFragment;
import com.zj.zjyg.fragment.ShopDetailFragment;
import com.zj.zjyg.fragment.ShopGoodsFragment;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;
import com.zj.zjyg.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseFragmentActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	public static final String EXTRA_ID = "id";
	public static final String EXTRA_SHOP_NAME = "shopname",
			EXTRA_LIST_MONEY = "listmoney", EXTRA_DELIVERY_FEE = "delivery_fee";

	/**
	 * Index of the first tab to show: 0 goods, 1 comments, 2 shop, following the fragment order in
	 * setupViewPager.
	 */
	public static final String EXTRA_FRAGMENT_INDEX = "fragment_index_key";

	private ViewPager viewPager;

	private PagerSlidingTabStrip tabStrip;

	private TextView titleView;

	private DisplayMetrics displayMetrics;
	private int fragmentIndex = 0;
	private TextView buyCountView;
	/**
	 * Static, so it holds the badge count from the latest load of whichever instance ran last, and
	 * other classes can read it.
	 */
	public static int buyCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_layout);
		// Must be set before setupViewPager, because setupTabStrip uses it for the dp/sp
		// conversions.
		displayMetrics = getResources().getDisplayMetrics();
		setupTitleBar();
		setupViewPager();

		LoaderManager lm = getSupportLoaderManager();
		// Loader id 1 reports to this activity. initLoader reuses an existing loader with that id
		// instead of creating a new one.
		lm.initLoader(1, null, this);

		Intent intent = getIntent();
		if (intent != null) {
			fragmentIndex = intent.getIntExtra(EXTRA_FRAGMENT_INDEX, 0);
		}
		// Runs after the adapter is set, so the index is resolved against the three pages. The
		// default 0 opens the goods tab.
		viewPager.setCurrentItem(fragmentIndex);
	}

	protected void setupTitleBar() {
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("" + getIntent().getStringExtra(EXTRA_SHOP_NAME));
		ImageView rightImg = (ImageView) findViewById(R.id.right_img);
		rightImg.setVisibility(View.VISIBLE);
		
		ImageView backImg=(ImageView) findViewById(R.id.back);
		backImg.setVisibility(View.VISIBLE);
		backImg.setOnClickListener(new ShopBackClickListener(this));
		rightImg.setImageResource(R.drawable.shop_list_search_selector);
		rightImg.setOnClickListener(new ShopSearchClickListener(this));
	}

	private void setupViewPager() {
		ImageView shopCartImg = (ImageView) findViewById(R.id.shop_cart_img);
		shopCartImg.setOnClickListener(new ShopHomeClickListener(this));
		buyCountView = (TextView) findViewById(R.id.buy_goods_count);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// With three pages and a limit of 2, every other page is within two of the current one, so
		// all three fragments stay alive.
		viewPager.setOffscreenPageLimit(2);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		ShopGoodsFragment shoppingFragment = new ShopGoodsFragment();
		shoppingFragment.setTitle("购物");
		ShopCommentFragment comments = new ShopCommentFragment();
		comments.setTitle("评论");
		ShopDetailFragment shopDetailFragment = new ShopDetailFragment();
		shopDetailFragment.setTitle("商家");
		// The order of adding the fragments fixes the tab indices used by EXTRA_FRAGMENT_INDEX.
		fragments.add(shoppingFragment);
		fragments.add(comments);
		fragments.add(shopDetailFragment);
		ShopFragmentAdapter adapter = new ShopFragmentAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// The strip is bound only after the adapter is set, so it can read the page titles.
		tabStrip.setViewPager(viewPager);
		setupTabStrip();
	}

	private void setupTabStrip() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(getResources().getColor(
				R.color.search_text_color));
		// Converted to pixels and truncated by the int cast. At density 2.0, 1dp becomes 2px and
		// the 4dp indicator becomes 8px. The 16sp text scales with the font scale as well.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setIndicatorColor(getResources().getColor(
				R.color.tab_title_pressed_color));
		tabStrip.setTextColor(getResources().getColor(
				R.color.tab_title_normal_color));
		tabStrip.setSelectedTextColor(getResources().getColor(
				R.color.tab_title_pressed_color));
		tabStrip.setTabBackground(0);
	}

	/**
	 * 启动商家详细界面
	 */
	public static void start(Context context, String id, String shopName,
			float listMoney, float deliveryMoney) {
		// The prices are stored as float extras.
		Intent intent = new Intent(context, ShopActivity.class);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_LIST_MONEY, listMoney);
		intent.putExtra(ShopActivity.EXTRA_SHOP_NAME, shopName);
		intent.putExtra(ShopActivity.EXTRA_DELIVERY_FEE, deliveryMoney);
		context.startActivity(intent);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		loadBuyCount(loader, cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Queries every row and column of the goods table, with no selection or sort order.
		return new HotfixCursorLoader(this, ZjContract.GoodsContract.CONTENT_URI, null,
				null, null, null);
	}

	/**
	 * Rewinds to -1 so the loop sees every row even if the cursor was moved before. A null cursor
	 * gives a count of 0.
	 */
	public void loadBuyCount(Loader<Cursor> loader, Cursor cursor) {
		int ret = 0;
		if (cursor != null) {
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				ret += cursor.getInt(cursor.getColumnIndex("buy_num"));
			}
		}
		Log.i("jdoe", "ret = " + ret);
		showBuyCount(ret);
	}

	/**
	 * For example, 0 hides the badge while keeping its space (INVISIBLE), 7 shows "7", and 120
	 * shows "..".
	 */
	private void showBuyCount(int buyCount) {
		ShopActivity.buyCount=buyCount;
		if (buyCount <= 0) {
			buyCountView.setVisibility(View.INVISIBLE);
		} else {
			buyCountView.setVisibility(View.VISIBLE);
			if (buyCount > 99) {
				buyCountView.setText("..");
			} else {
				buyCountView.setText("" + buyCount);
			}
		}
	}
}
