/*
 * Shows the cart as one row per shop. Each row holds the shop header, the total, the free-delivery
 * gap and a container filled with that shop's goods views. getView binds the shop-level parts, and
 * bindShopGoods rebuilds the goods views in either display or edit form, with edit mode tracked
 * per shop in selectedShops. Small listener classes created during binding carry user actions back
 * to the ShopCartListener or into the adapter, covering edit toggling, deletion, checkout, and
 * spec loading through loadGoodsDetail and SkuLoadCallback.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.CountCallback;
import app.common.ApiConfig;
import app.common.ApiRequest;
import app.ui.shop.GoodsSkuDialog;
import network.RequestManager;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SelectedGoodsBean;
import com.zj.zjyg.view.EditCountLayout;
import com.zj.zjyg.view.EditGoodsCountLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends BaseAdapter {

	/**
	 * Rows whose shop id equals this value show an extra delivery prompt beside the shop name.
	 */
	private static final int NEXT_DAY_SHOP_ID = 833;
	private LayoutInflater inflater;
	private List<SelectedGoodsBean> items;
	/**
	 * Holds the most recent spec dialog created by SkuLoadCallback.
	 */
	GoodsSkuDialog skuDialog;
	/**
	 * Edit-mode state maps shop id to shop name, and a shop is in edit mode only while its stored
	 * name equals its current name. ShopEditClickListener toggles the entries; deletion, count
	 * changes and clearSelection remove them.
	 */
	Map<Integer, String> selectedShops;
	Context context;
	ShopCartListener listener;

	public ShopCartAdapter(Context context, List<SelectedGoodsBean> items, ShopCartListener listener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.listener = listener;
		selectedShops = new HashMap<>();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopCartViewHolder holder;
		// Views are looked up only when a row is first inflated. Recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			holder = new ShopCartViewHolder();
			convertView = inflater.inflate(R.layout.shop_cart_layout, null);
			holder.goodsContainer = (LinearLayout) convertView.findViewById(R.id.goods_container);
			holder.editText = (TextView) convertView.findViewById(R.id.shop_goods_edit);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.shop_name);
			holder.totalFeeText = (TextView) convertView.findViewById(R.id.total_fee);
			holder.selectOkText = (TextView) convertView.findViewById(R.id.select_ok);

			holder.descriptionText = (TextView) convertView.findViewById(R.id.description_text);
			holder.promptText = (TextView) convertView.findViewById(R.id.prompt);
			holder.buyAgainLayout = (RelativeLayout) convertView.findViewById(R.id.buy_again);
			holder.reneedText = (TextView) convertView.findViewById(R.id.reneed);
			convertView.setTag(holder);
		} else {
			holder = (ShopCartViewHolder) convertView.getTag();
		}
		SelectedGoodsBean shop = items.get(position);
		if (shop.getShopId() == NEXT_DAY_SHOP_ID) {
			holder.promptText.setVisibility(View.VISIBLE);
			holder.promptText.setText("：（次日送达）");
		} else {
			// Other shops use INVISIBLE rather than GONE, so the prompt still takes up its space.
			holder.promptText.setVisibility(View.INVISIBLE);
		}
		holder.shopNameText.setOnClickListener(new ShopNameClickListener(this, shop));
		holder.shopNameText.setText(shop.getShopName());
		// The total is shown through floatValue, so a total of 25.50 prints as 25.5.
		holder.totalFeeText.setText("合计：￥" + shop.getTotalPrice().floatValue());

		StringBuilder descriptionBuilder = new StringBuilder("还差￥");
		// This is the gap to the minimum amount. For example, a minimum of 30 and a total of 25.5
		// give 4.5, shown as 还差￥4.5元免运费 with the buy-again link; a gap of zero or less hides the
		// link.
		BigDecimal distance = shop.getDeliveryMinAmount().subtract(shop.getTotalPrice());
		if (distance.compareTo(new BigDecimal(0)) > 0) {
			descriptionBuilder.append(distance.floatValue()).append("元免运费");
			holder.reneedText.setText(descriptionBuilder);
			holder.buyAgainLayout.setVisibility(View.VISIBLE);
			holder.buyAgainLayout.setOnClickListener(new ShopDeliveryClickListener(this, shop));
		} else {
			holder.buyAgainLayout.setVisibility(View.GONE);
		}

		holder.selectOkText.setOnClickListener(new CheckoutClickListener(this, shop));
		holder.editText.setOnClickListener(new ShopEditClickListener(this, shop, holder));
		// The edit flag is true only if selectedShops maps this shop's id to its current name. A
		// missing entry and a changed name both mean display mode.
		bindShopGoods(shop, shop.getShopName().equals(selectedShops.get(Integer.valueOf(shop.getShopId()))), holder);
		return convertView;
	}

	/**
	 * Rebuilds a shop's goods views from scratch, so ShopEditClickListener can call it again on
	 * the same holder to switch modes without a full list refresh. The edit flag chooses between
	 * the count editor with its unit picker and the display form with price, name and purchase
	 * limit.
	 */
	void bindShopGoods(SelectedGoodsBean shop, boolean edit, final ShopCartViewHolder holder) {
		holder.goodsContainer.removeAllViews();
		holder.editText.setText(edit ? "完成" : "编辑");
		HomeAdBean homeAdBean;
		View view;
		for (Iterator iterator = shop.getList().iterator(); iterator.hasNext();
			 ) {
			homeAdBean = (HomeAdBean) iterator.next();
			// Goods with a count of zero get no view at all.
			if (homeAdBean.getBuyNum() > 0) {
				view = inflater.inflate(R.layout.shop_cart_goods_item, null);
				com.squareup.picasso.Picasso.with(context).load(homeAdBean.getImgUrl()).error(R.mipmap.takeout_img_no_poi)
						.placeholder(R.mipmap.takeout_img_no_poi).into((ImageView) view.findViewById(R.id.goods_img));
				view.findViewById(R.id.select_delete).setOnClickListener(new GoodsDeleteClickListener(this, shop, homeAdBean));
				Log.d("mytest", "homeAdBean: " + homeAdBean.toString());
				// A positive purchase limit shows its label; zero or less hides it.
				if (homeAdBean.getUrchaseQuantity() > 0) {
					view.findViewById(R.id.exer_goods_urs).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.exer_goods_urs)).setText("限购" + homeAdBean.getUrchaseQuantity() + "件");
				} else {
					view.findViewById(R.id.exer_goods_urs).setVisibility(View.GONE);
				}
				if (edit) {
					holder.editText.setText("完成");
					view.findViewById(R.id.no_edited_layout).setVisibility(View.GONE);
					view.findViewById(R.id.edited_layout).setVisibility(View.VISIBLE);
					EditGoodsCountLayout editGoodsCountLayout = (EditGoodsCountLayout) view.findViewById(R.id.edit_goods_count_layout);
					editGoodsCountLayout.setLimitGoodsNum(homeAdBean.getUrchaseQuantity());
					editGoodsCountLayout.setSelectedNum(homeAdBean.getBuyNum());
					editGoodsCountLayout.setTextChangeListener(new CartGoodsCountListener(homeAdBean, shop.getShopId()));
					((TextView) view.findViewById(R.id.goods_units)).setText(homeAdBean.getUnit());
					// Tapping the unit in edit mode loads the goods detail and may open a spec
					// dialog.
					view.findViewById(R.id.goods_units).setOnClickListener(new GoodsUnitClickListener(this, homeAdBean, shop));
				} else {
					holder.editText.setText("编辑");
					view.findViewById(R.id.no_edited_layout).setVisibility(View.VISIBLE);
					view.findViewById(R.id.edited_layout).setVisibility(View.GONE);

					((TextView) view.findViewById(R.id.goods_unit)).setText("规格：" + homeAdBean.getUnit());
					((TextView) view.findViewById(R.id.goods_price)).setText("￥" + homeAdBean.getPrice());

					// A promotion name that is null or the literal text "null" counts as absent,
					// and the plain goods name is shown instead.
					if (homeAdBean.getPromotionName() != null && !"null".equals(homeAdBean.getPromotionName())) {
						// This is the span boundary. For a promotion name of 2 characters,
						// characters 0 to 2 become the small white-on-green label, and everything
						// after, including the two spaces, is the 14dp dark goods name.
						final int textsize = homeAdBean.getPromotionName().length();
						String promotionName = homeAdBean.getPromotionName() + "  " + homeAdBean.getGoodsName();
						SpannableString ss = new SpannableString(promotionName);
						//改变promotionName大小
						AbsoluteSizeSpan assSpan = new AbsoluteSizeSpan(10, true);
						// The true flag makes the sizes density-independent pixels.
						ss.setSpan(assSpan, 0, textsize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						//改变GoodsName大小
						AbsoluteSizeSpan assSpan2 = new AbsoluteSizeSpan(14, true);
						ss.setSpan(assSpan2, textsize, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						//promotionName背景颜色
						BackgroundColorSpan bgSpan = new BackgroundColorSpan(context.getResources().getColor(R.color.color_5dc661));
						ss.setSpan(bgSpan, 0, textsize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						//改变promotionName的前景色为白色
						ForegroundColorSpan fSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
						ss.setSpan(fSpan, 0, textsize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


						ForegroundColorSpan fSpanOther = new ForegroundColorSpan(context.getResources().getColor(R.color.color_292929));
						ss.setSpan(fSpanOther, textsize, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						((TextView) view.findViewById(R.id.goods_name)).setText(ss);
					} else {
						((TextView) view.findViewById(R.id.goods_name)).setText(homeAdBean.getGoodsName());
					}


					TextView errorMsg = (TextView) view.findViewById(R.id.txt_error_mes);
					Button btnDelete = (Button) view.findViewById(R.id.btn_delete);
					EditCountLayout editCountLayout = (EditCountLayout) view.findViewById(R.id.edit_count_layout);
					// A goods with an error message swaps its count editor for the message and a
					// delete button that removes the goods without confirmation.
					if (homeAdBean.getErrorMsg() == null) {
						editCountLayout.setVisibility(View.VISIBLE);
						errorMsg.setVisibility(View.GONE);
						btnDelete.setVisibility(View.GONE);
					} else {
						editCountLayout.setVisibility(View.GONE);
						errorMsg.setVisibility(View.VISIBLE);
						btnDelete.setVisibility(View.VISIBLE);
						errorMsg.setText(homeAdBean.getErrorMsg());
						btnDelete.setOnClickListener(new GoodsErrorDeleteListener(this, homeAdBean));
					}
					// The count editor is configured even when an error message hides it.
					editCountLayout.setLimitGoodsNum(homeAdBean.getUrchaseQuantity());
					editCountLayout.setSelectedNum(homeAdBean.getBuyNum());
					editCountLayout.setTextChangeListener(new CartGoodsCountListener(homeAdBean, shop.getShopId()));
				}
				// Tapping anywhere else on the goods view opens its detail screen.
				view.setOnClickListener(new CartGoodsDetailClickListener(this, homeAdBean));
				holder.goodsContainer.addView(view);
			}
		}
	}

	/**
	 * Queues a goods-detail request for the given id. SkuLoadCallback then decides whether a spec
	 * dialog can be shown for this shop and goods.
	 */
	void loadGoodsDetail(int goodsId, SelectedGoodsBean shop, HomeAdBean goods) {
		Map<String, String> params = new HashMap<>();
		params.put("goodsId", "" + goodsId);
		ApiRequest request = new ApiRequest(context, 0, ApiConfig.ApiUrls.GOODS_DETAIL, params,
				new SkuLoadCallback(this, shop, goods));
		RequestManager.getInstance(context).add(request);
	}


	/**
	 * Changes the list passed to the constructor in place rather than replacing the reference,
	 * then redraws.
	 */
	public void replaceItems(List<SelectedGoodsBean> items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	/**
	 * Takes every shop out of edit mode; rows change only on their next bind.
	 */
	public void clearSelection() {
		selectedShops.clear();
	}

	public static class ShopCartViewHolder {
		public LinearLayout goodsContainer;
		public TextView shopNameText, selectOkText, totalFeeText, descriptionText, promptText, editText;
		public RelativeLayout buyAgainLayout;
		public TextView reneedText;

	}

	public interface ShopCartListener {
		void addGoods(HomeAdBean bean);

		void subtractGoods(HomeAdBean bean);

		void updateGoodsCount(HomeAdBean bean, int num);

		void removeGoods(int goodsId);

		void openCheckout(String shopId, ArrayList<CateModel> items, float shopDeliverFee, float deliverMinAmount);

		void onSkuChanged(HomeAdBean bean, int oldGoodsId);
	}

	/**
	 * Links one goods' count editor to the cart listener and to its shop's edit-mode entry.
	 */
	public class CartGoodsCountListener implements CountCallback {

		private HomeAdBean goods;
		private int shopId;

		public CartGoodsCountListener(HomeAdBean goods, int shopId) {
			this.goods = goods;
			this.shopId = shopId;
		}

		/**
		 * Show and dismiss events are reported as add and subtract for this goods.
		 */
		@Override
		public void onShow() {
			listener.addGoods(goods);
		}

		@Override
		public void onDismiss() {
			listener.subtractGoods(goods);
		}

		@Override
		public void onCountChanged(int count) {
			// When the goods has no promotion name or a purchase limit of -1, a count change takes
			// its shop out of edit mode before the listener gets the new count.
			if (goods.getPromotionName() == null||goods.getUrchaseQuantity()==-1) {
				selectedShops.remove(Integer.valueOf(shopId));
			}
			listener.updateGoodsCount(goods, count);
		}
	}


}
