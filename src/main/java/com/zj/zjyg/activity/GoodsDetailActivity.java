/*
 * Shows one goods item loaded from the server by the id passed in the intent, and keeps a cart
 * badge in step with the local cart table. onCreate finds the views, sends the detail request
 * handled by GoodsDetailLoadListener, and starts a cursor loader whose results pass through
 * bindCartCursor into cartItems and the badge. bindGoodsDetail fills the header page, image pager
 * and optional footer page from a SellerGoodsDetail and stores it for onClick. The first opening
 * of the spec dialog copies cart quantities from cartItems onto the SKU items. insertGoodsResponse
 * receives cart results from the event bus and rewrites the price lines.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cart.CartManager;
import cart.CartOperationResult;
import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MathUtils;
import app.ui.shop.GoodsArgumentsDialog;
import app.ui.shop.GoodsSkuDialog;
import app.ui.shop.MoreActionDialog;
import com.squareup.picasso.Picasso;
import network.RequestManager;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseFragmentActivity;
import com.zj.zjyg.bean.GoodsArgument;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SellerGoodsDetail;
import com.zj.zjyg.bean.SkuItem;
import com.zj.zjyg.fragment.ListHeaderFragment;
import com.zj.zjyg.loader.HotfixCursorLoader;
import com.zj.zjyg.provider.ZjContract;
import com.zj.zjyg.view.DiscardTextView;
import com.zj.zjyg.view.GoodsDetailTitleBar;
import com.zj.zjyg.view.ImageTransform;
import com.zj.zjyg.view.ViewPagerContainer;
import com.zj.zjyg.view.detail.DetailContainerView;
import com.zj.zjyg.view.detail.DetailFooterPage;
import com.zj.zjyg.view.detail.DetailHeaderPage;
import com.zj.zjyg.wxapi.ShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 商品详情页面,在此页面可以添加到购物车
 */

public class GoodsDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
		LoaderManager.LoaderCallbacks<Cursor> {

	GoodsDetailTitleBar titleBar;
	/**
	 * Intent extra key written by start and read in onCreate; a missing extra leaves goodsId at
	 * -1.
	 */
	public static final String GOODS_ID_KEY = "key_goods_id";
	/**
	 * Sent to the server as text in loadGoodsDetail, so an id of -1 is sent as "-1".
	 */
	private int goodsId;
	private TextView titleText;
	private TextView newPriceText;
	private TextView shopNameText;
	private TextView shopDistanceText;
	private TextView shopAddressText;
	private ImageView shopImage;

	private TextView favorableText;

	private ViewPagerContainer viewPagerContainer;

	private DiscardTextView oldPriceText;
	TextView promotionTag;
	/**
	 * Set by bindGoodsDetail and read by every onClick branch and by the SKU dialog setup.
	 */
	SellerGoodsDetail sellerGoodsDetail;

	private DetailHeaderPage detailPageAdapter;
	View progressContainer;
	ProgressBar progressBar;
	View emptyLayout;
	/**
	 * First goods image, captured only when the SKU dialog is first built; it stays null when the
	 * goods has no images.
	 */
	String firstImageUrl = null;
	MoreActionDialog moreMenuDialog;
	ShareDialog shareHelper;

	private TextView countText;
	DetailContainerView detailContainer;
	/**
	 * Created only when both the detail list and the property list are non-empty; otherwise the
	 * container gets a single page.
	 */
	DetailFooterPage footerPage;
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Each load result rebuilds the cart snapshot and badge from scratch.
		bindCartCursor(loader, cursor);
		
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
	
	// Sums the cart quantities and remembers the buy count of each goods item
	public void bindCartCursor(Loader<Cursor> loader, Cursor cursor) {
		// Rewinding to -1 lets a cursor that is delivered again be read from its first row.
		// cartItems is cleared first so repeated loads do not pile up entries. For example, rows
		// with buy_num 2 and 3 give ret 5 and a badge of "5".
		int ret = 0;
		cartItems.clear();
		if(cursor != null){
			cursor.moveToPosition(-1);
			while(cursor.moveToNext()){
				int num = cursor.getInt(cursor.getColumnIndex("buy_num"));
				ret += num;
				SkuItem item = new SkuItem();
				item.setId(cursor.getInt(cursor.getColumnIndex("goods_id")));
				item.setBuyNum(cursor.getInt(cursor.getColumnIndex("buy_num")));
				cartItems.add(item);
			}
		}
		Log.i("pengsong", "ret = "+ret);
		showCartCount(ret);

	}
	
	/**
	 * A count of zero or less hides the badge but keeps its space (INVISIBLE, not GONE). A count
	 * above 99 shows "..": 120 shows "..", while 42 shows "42".
	 */
	private void showCartCount(int count){
		if(count<=0){
			countText.setVisibility(View.INVISIBLE);
		}else{
			countText.setVisibility(View.VISIBLE);
			if(count>99){
				countText.setText("..");
			}else{
				countText.setText(""+count);
			}
		}
	}
	/**
	 * Built in onCreate from the activity's event bus and request manager.
	 */
	private CartManager cartInsertRequest;
	private GoodsSkuDialog skuDialog;
	private GoodsArgumentsDialog propertyDialog;
	
	/**
	 * Goods id and buy_num of each cart row, replaced on every loader result. It is merged into
	 * the SKU items when the spec dialog is first built.
	 */
	List<SkuItem> cartItems = new ArrayList<SkuItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_goods_detail);
		// Falls back to -1 when the intent carries no id.
		goodsId = getIntent().getIntExtra(GOODS_ID_KEY, -1);
		cartInsertRequest = new CartManager(this.eventBus,
				requestManager, this);
		// initViews must run before the request and the loader start, because their callbacks
		// write into the views it looks up, such as countText for the badge.
		initViews();
		initListeners();
		loadGoodsDetail();
		// Loader id 1 with this activity as callbacks; onCreateLoader returns the goods cart
		// loader for any id.
		getSupportLoaderManager().initLoader(1, null, this);
	}

	/**
	 * The footer snap page appears only when both the detail list and the property list have
	 * entries; otherwise the split area is hidden and the container has the header page alone.
	 * Each goods image becomes a ListHeaderFragment page, and commit runs once after all pages are
	 * added.
	 */
	void bindGoodsDetail(SellerGoodsDetail sellerGoodsDetail) {
		this.sellerGoodsDetail = sellerGoodsDetail;
		List<String> details = this.sellerGoodsDetail.getGoodsDetails();
		List<GoodsArgument> propertys = this.sellerGoodsDetail
				.getGoodsPropertys();
		if (details == null || details.size() <= 0
				|| propertys == null || propertys.size() <= 0) {
			detailPageAdapter.hideSplitArea();
			detailContainer.setSnapPages(detailPageAdapter, null);
		} else {
			footerPage = new DetailFooterPage(
					this, this.getSupportFragmentManager(), details, propertys);
			detailContainer.setSnapPages(detailPageAdapter, footerPage);
		}

		if (sellerGoodsDetail.getGoodsImgs() != null) {
			for (String image : sellerGoodsDetail.getGoodsImgs()) {
				ListHeaderFragment listHeaderFragment = new ListHeaderFragment();
				listHeaderFragment.setAdBean(new HomeAdBean(0, image, null,
						null, 0, null, null));
				viewPagerContainer.addPage(listHeaderFragment);
			}
		}
		viewPagerContainer.commit();
		titleText.setText(this.sellerGoodsDetail.getGoodsName());
		Picasso.with(this)
				.load(this.sellerGoodsDetail.getSellerImg())
				.transform(new ImageTransform()).placeholder(R.mipmap.takeout_img_no_poi)
				.error(R.mipmap.takeout_img_no_poi)
				.into(shopImage);

		shopNameText.setText(this.sellerGoodsDetail.getSellerName());

		// mapCode is split on commas, and the second part is passed before the first. For
		// "116.40,39.90" the call gets 39.90 then 116.40. With fewer than two parts the distance
		// text is blank. The result is truncated by the int cast, so 1234.7 shows "1234m".
		String mapCodes[] = this.sellerGoodsDetail.getMapCode().split(",");
		if (mapCodes.length < 2) {
			shopDistanceText.setText("");
		} else {
			double distance = MathUtils.distanceFromSavedPoint(this,
					Double.valueOf(mapCodes[1]),
					Double.valueOf(mapCodes[0]));
			shopDistanceText.setText(((int) (distance)) + "m");
		}

		shopAddressText.setText(this.sellerGoodsDetail.getSellerAddr());

		// With no SKU list, the price, spec and promotion views keep their layout defaults.
		if (this.sellerGoodsDetail.getSkuItems() == null
				|| this.sellerGoodsDetail.getSkuItems().size() <= 0) {

			return;
		}
		// Only the first SKU with defaultSeleted equal to 1 is shown. The loop breaks after it
		// even when its price is null, in which case nothing is written.
		for (SkuItem skuItem : this.sellerGoodsDetail.getSkuItems()) {
			if (skuItem.getDefaultSeleted() == 1) {

				if (skuItem.getPrice() != null) {
					newPriceText.setText("￥"
							+ MathUtils.round(skuItem.getPrice().doubleValue(),
									2));
					favorableText.setText(skuItem.getSpecificationName());
					// The promotion tag is hidden when there is no promotion name or when the
					// purchase quantity is -1.
					if (skuItem.getPromotionName() == null
							|| skuItem.getUrchaseQuantity() == -1) {
						promotionTag.setVisibility(View.GONE);
					} else {
						promotionTag.setVisibility(View.VISIBLE);
						promotionTag.setText(skuItem.getPromotionName());
					}
					if (skuItem.getOldPrice() == null) {
						oldPriceText.setVisibility(View.GONE);
					} else {
						// The struck old price shows only when it is strictly above the current
						// price. Old 12.00 against price 9.90 is shown as "￥12.0"; equal prices
						// hide it.
						if (skuItem.getOldPrice().compareTo(skuItem.getPrice()) > 0) {
							oldPriceText.setVisibility(View.VISIBLE);
							oldPriceText.setText("￥"
									+ MathUtils.round(skuItem.getOldPrice()
											.doubleValue(), 2));
						} else {
							oldPriceText.setVisibility(View.GONE);
						}
					}
				}
				break;
			}
		}

	}

	/**
	 * Most detail widgets live in the header page's view, not the activity layout, so they are
	 * looked up through detailPageAdapter.getView(). The click targets set here are the ones
	 * onClick switches on.
	 */
	private void initViews() {
		countText = (TextView) findViewById(R.id.count);
		
		titleBar = (GoodsDetailTitleBar) findViewById(R.id.title_bar);
		progressContainer = findViewById(R.id.progress_bar);
		progressContainer.setOnTouchListener(new GoodsDetailTouchListener(this));
		progressBar = (ProgressBar) progressContainer
				.findViewById(R.id.header_progressbar);
		emptyLayout = progressContainer.findViewById(R.id.empty_layout);

		findViewById(R.id.to_shop_layout).setOnClickListener(this);
		findViewById(R.id.select_ok).setOnClickListener(this);
		findViewById(R.id.to_shop_cart_layout).setOnClickListener(this);

		detailContainer = (DetailContainerView) findViewById(R.id.detail_container);
		
		detailPageAdapter = new DetailHeaderPage(this,
				new GoodsDetailScrollListener(this));
		View headerView = detailPageAdapter.getView();
		titleText = (TextView) headerView.findViewById(R.id.title_text);
		newPriceText = (TextView) headerView.findViewById(R.id.new_price);

		promotionTag = (TextView) headerView.findViewById(R.id.exercise_tag);
		oldPriceText = (DiscardTextView) headerView
				.findViewById(R.id.old_price);

		shopNameText = (TextView) headerView.findViewById(R.id.shop_name);
		shopDistanceText = (TextView) headerView
				.findViewById(R.id.shop_distance);
		favorableText = (TextView) headerView.findViewById(R.id.favorable_text);
		headerView.findViewById(R.id.shop_inform).setOnClickListener(this);
		headerView.findViewById(R.id.phone_num).setOnClickListener(this);
		headerView.findViewById(R.id.standard_layout).setOnClickListener(this);
		headerView.findViewById(R.id.favorable_text_type).setOnClickListener(
				this);
		shopAddressText = (TextView) headerView.findViewById(R.id.shop_address);
		shopImage = (ImageView) headerView.findViewById(R.id.shop_img);
		detailContainer.setPageSnapListener(new GoodsDetailContainerListener(this));
		viewPagerContainer = (ViewPagerContainer) detailPageAdapter.getView()
				.findViewById(R.id.view_pager_container);
	}

	private void initListeners() {
		titleBar.setBackListener(new GoodsDetailBackListener(this));
		titleBar.setRightListener(new GoodsDetailActionListener(this));
	}

	private void loadGoodsDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("goodsId", goodsId + "");

		// Method code 0 with goodsId as the only parameter; the response goes to
		// GoodsDetailLoadListener.
		ApiRequest request = new ApiRequest(this, 0,
				ApiConfig.ApiUrls.GOODS_DETAIL, params,
				new GoodsDetailLoadListener(this));
		RequestManager.getInstance(this).add(request);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_num:
			// ACTION_DIAL opens the dialer with the seller's number filled in; it does not place
			// the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:"
					+ sellerGoodsDetail.getSellerTel()));
			startActivity(callIntent);
			break;
		case R.id.shop_inform:
		case R.id.to_shop_layout:
			// The seller id is passed as text, along with the seller name, minimum order amount
			// and delivery fee.
			ShopActivity.start(this, sellerGoodsDetail.getSellerId() + "",
					this.sellerGoodsDetail.getSellerName(), Float.valueOf(sellerGoodsDetail.getDeliveryMinAmount()),
					sellerGoodsDetail.getDeliveryFee());
			break;
		case R.id.standard_layout:
		case R.id.select_ok:
			// Goods without a SKU list have no spec to choose.
			if (sellerGoodsDetail.getSkuItems() == null) {
				break;
			}
			// The dialog is built once and reused. The merge of cart quantities below runs only on
			// this first build, so later cart changes do not reach an existing dialog.
			if (skuDialog == null) {
				if (sellerGoodsDetail.getGoodsImgs() != null
						&& sellerGoodsDetail.getGoodsImgs().size() > 0) {
					firstImageUrl = sellerGoodsDetail.getGoodsImgs().get(0);
				}
				// Matches each cart entry to the SKU with the same id and copies its buy count. A
				// cart row with goods_id 7 and buy_num 2 sets buyNum 2 on the SKU whose id is 7.
				// Only the first matching SKU is updated.
				if(cartItems.size()>0){
					for(int i=0;i<cartItems.size();i++){
						for(SkuItem item : sellerGoodsDetail.getSkuItems()){
							if(item.getId() == cartItems.get(i).getId()){
								item.setBuyNum(cartItems.get(i).getBuyNum());
								break;
							}
						}
					}
				}	
				skuDialog = new GoodsSkuDialog(this, false, sellerGoodsDetail
						.getSkuItems(), firstImageUrl,
						new GoodsDetailSkuClickListener(this));
			}
			skuDialog.showDialog();
			break;
		case R.id.favorable_text_type:
			// Built lazily on first tap and then reused.
			if (propertyDialog == null) {
				propertyDialog = new GoodsArgumentsDialog(this,
						sellerGoodsDetail.getGoodsPropertys());
			}
			propertyDialog.show();
			break;
		case R.id.to_shop_cart_layout:
			// Opens the main screen on tab index 2.
			MainActivity.startWithTab(this, 2);
			break;
		}
	}

	/**
	 * Otto calls this for each CartOperationResult posted on the bus this activity uses. The
	 * message is always toasted, but the views change only for status 200. The old price shows
	 * only when oldPriceValue is above the new price: 15 against "12.5" shows "￥15"; a null value
	 * hides it.
	 */
	@Subscribe
	public void insertGoodsResponse(CartOperationResult result) {
		Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
		if (result.status != 200) {
			return;
		} else {
			newPriceText.setText("￥" + result.goods.getPrice());
			favorableText.setText(result.goods.getUnit() + " "
					+ result.goods.getBuyNum() + "件");
			if (oldPriceValue == null) {
				oldPriceText.setVisibility(View.GONE);
			} else {
				if (oldPriceValue.compareTo(new BigDecimal(result.goods
						.getPrice())) > 0) {
					oldPriceText.setVisibility(View.VISIBLE);
					oldPriceText.setText("￥" + oldPriceValue);
				} else {
					oldPriceText.setVisibility(View.GONE);
				}
			}
		}
	}

	BigDecimal oldPriceValue;

	/**
	 * Builds the three-entry menu (share, home, nearby) once and caches the dialog. The order of
	 * the views list sets the order of the top, middle and foot items.
	 */
	final void showMoreMenu() {
		if (moreMenuDialog == null) {
			List<View> views = new ArrayList<View>();
			TextView textView;
			View view = getLayoutInflater().inflate(
					R.layout.more_action_dialog_item_top, null);
			view.findViewById(R.id.img).setBackgroundResource(
					R.mipmap.share_menu_img);
			textView = (TextView) view.findViewById(R.id.text);
			textView.setText("分享");

			view.setOnClickListener(new GoodsDetailShareListener(this));

			View view1 = getLayoutInflater().inflate(
					R.layout.more_action_dialog_item_mid, null);
			view1.findViewById(R.id.img)
					.setBackgroundResource(R.mipmap.home_menu_img);
			textView = (TextView) view1.findViewById(R.id.text);
			textView.setText("首页");

			View view2 = getLayoutInflater().inflate(
					R.layout.more_action_dialog_item_foot, null);
			view2.findViewById(R.id.img).setBackgroundResource(
					R.mipmap.to_near_img);
			textView = (TextView) view2.findViewById(R.id.text);
			textView.setText("附近");
			view1.setOnClickListener(new GoodsDetailTabZeroClickListener(this));
			view2.setOnClickListener(new GoodsDetailTabOneClickListener(this));
			views.add(view);
			views.add(view1);
			views.add(view2);
			moreMenuDialog = new MoreActionDialog(this, views);
		}
		moreMenuDialog.show();
	}

	/**
	 * Launch helper; the id travels under GOODS_ID_KEY.
	 */
	public static void start(Context context, int goodsId) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra(GOODS_ID_KEY, goodsId);
		Log.d("mytest", "goodsId:" + goodsId);
		context.startActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new HotfixCursorLoader(this,
				ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
	}
}
