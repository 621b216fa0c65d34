/*
 * Searches goods inside one shop. start packs the shop id, minimum order amount and delivery fee
 * into the intent. doSearch sends the typed name with that shop id to the in-shop search address,
 * and callbacks built with this activity take the reply. toHomeAd copies a found item, plus the
 * intent's fee values, into a HomeAdBean. insertGoodsResponse toasts each cart result message that
 * arrives on the Otto bus.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SearchGoodsItem;

import cart.CartManager;
import cart.CartOperationResult;
import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.AppUtils;
import network.RequestManager;
import app.shop2.ShopController;

import java.util.HashMap;
import java.util.Map;

/**
 * 商店内搜索商品。
 * 通过上一个界面传递商家ID信息，方便在搜索过程中筛选出该商家的商品
 */
public class SearchInShopActivity extends BaseActivity {
	
	private ShopController shopPresenter;
	private CartManager goodsPresenter;

	private EditText searchInput;
	private TextView rightText;
	ListView searchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_in_shop);
		shopPresenter = new ShopController(eventBus, requestManager, this);
		goodsPresenter = new CartManager(eventBus, requestManager, this);
		((ImageView) findViewById(R.id.back)).setOnClickListener(new SearchInShopBackClickListener(this));
		searchInput = (EditText) findViewById(R.id.editor);
		rightText = (TextView) findViewById(R.id.right_text);
		searchList = (ListView) findViewById(R.id.search_list);
		rightText.setOnClickListener(new SearchInShopClickListener(this));
	}

	/**
	 * 向店家发送搜索请求
	 */
	final void doSearch() {
		// The keyboard is hidden on every search attempt, even when the input is empty.
		AppUtils.hideKeyboardIfShown(this);
		String goodsName = searchInput.getText().toString();
		// The text is not trimmed, so input made only of spaces passes this check.
		if (goodsName.isEmpty()) {
			showToast("请输入搜索内容");
		} else {
			getIntent();
			Map<String, String> params = new HashMap<>();
			// The id extra is the one written by start.
			params.put("sellerId", getIntent().getStringExtra("id"));// 设置商家ID
			Log.d("mytest",getIntent().getStringExtra("id"));
			Log.d("mytest","search: "+goodsName);
			params.put("goodsName", goodsName);
			// The timeout is set before the request is queued, as in the other screens here.
			setTimeout(30000,"请求超时");
			ApiRequest request = new ApiRequest(this, 1, ApiConfig.ApiUrls.SEARCH_GOODS_IN_SELLER, new SearchInShopCallback
					(this), new SearchInShopErrorCallback(this), params);
			RequestManager.getInstance(this).add(request);
		}
	}

	@Subscribe
	public void insertGoodsResponse(CartOperationResult result) {
		Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开店内搜索界面
	 * @param context 上下文
	 * @param id 店家ID
	 * @param listmoney
	 * @param deliverfee
	 */
	public static void start(Context context, String id, float listmoney, float deliverfee) {
		Intent intent = new Intent(context, SearchInShopActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("listmoney",listmoney);
		// Stored under "delivery_fee", not under the parameter's name; toHomeAd reads the same two
		// keys.
		intent.putExtra("delivery_fee",deliverfee);
		context.startActivity(intent);
	}

	/**
	 * 将商品转换为HomeAdBean的格式
	 */
	HomeAdBean toHomeAd(SearchGoodsItem item) {
		HomeAdBean ad = new HomeAdBean();
		ad.setGoodsName(item.getGoodsName());
		ad.setResourceId(item.getId());
		ad.setPrice(item.getPrice().toString());
		ad.setShopId(item.getSellerId());
		ad.setImgUrl(AppUtils.appendSmallSuffix(item.getGoodsImg()));
		ad.setShopName(item.getSellerName());
		// Each converted item starts with a buy count of 1.
		ad.setBuyNum(1);
		ad.setUnit(item.getSpecificationName());
		// Without the extra, the fee falls back to 0.
		ad.setDeliveryFee(getIntent().getFloatExtra("delivery_fee", 0));
		// The float is turned into text by concatenation, e.g. 20f becomes "20.0".
		ad.setDeliveryMinAmount("" + getIntent().getFloatExtra("listmoney", 0));
		ad.setUrchaseQuantity(item.getUrchaseQuantity());
		ad.setPromotionName(item.getPromotionName());
		return ad;
	}
}
