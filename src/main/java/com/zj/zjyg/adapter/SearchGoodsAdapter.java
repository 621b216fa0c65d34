/*
 * Lists goods found by an in-shop search, reusing row views through a view holder kept in each
 * row's tag. Each bind fills in the name, sales count, price, unit and a thumbnail, then attaches
 * fresh listeners. The buy button reports the item through OnGoodsSelectedListener, and a tap on
 * the row opens its detail screen.
 */
package com.zj.zjyg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppUtils;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.SearchGoodsItem;

import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {

	Context context;
	private List<SearchGoodsItem> items;
	OnGoodsSelectedListener listener;

	public SearchGoodsAdapter(Context context, List<SearchGoodsItem> items, OnGoodsSelectedListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchGoodsViewHolder holder;
		// Only a newly inflated row looks up its views. A recycled row reads the same holder back
		// from its tag.
		if (convertView == null) {
			holder = new SearchGoodsViewHolder();
			convertView = View.inflate(context, R.layout.search_in_shop_item, null);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_goods_name);
			holder.salesText = (TextView) convertView.findViewById(R.id.saled_goods_num);
			holder.priceText = (TextView) convertView.findViewById(R.id.goods_price);
			holder.unitText = (TextView) convertView.findViewById(R.id.goods_unit);
			holder.buyButton = (ImageView) convertView.findViewById(R.id.buy_goods_btn);
			convertView.setTag(holder);
		} else {
			holder = (SearchGoodsViewHolder) convertView.getTag();
		}
		SearchGoodsItem item = items.get(position);
		holder.nameText.setText(item.getGoodsName());
		holder.salesText.setText("已售:" + item.getAllSaled());
		holder.priceText.setText("" + item.getPrice());
		holder.unitText.setText("/" + item.getSpecificationName());
		// The thumbnail URL is passed through appendSmallSuffix. The same fallback image shows
		// while loading and on failure.
		com.squareup.picasso.Picasso.with(context).load(AppUtils.appendSmallSuffix(item.getGoodsImg())).placeholder(R.mipmap.takeout_img_no_poi).error(R.mipmap.takeout_img_no_poi).into(holder.goodsImage);
		// Listeners are recreated on every bind, so a recycled row acts on its current item and
		// not on the one it first showed.
		holder.buyButton.setOnClickListener(new GoodsBuyClickListener(this, item));
		convertView.setOnClickListener(new GoodsItemClickListener(this, item));
		return convertView;
	}

	private class SearchGoodsViewHolder {
		ImageView goodsImage;
		TextView salesText, priceText, unitText, nameText;
		ImageView buyButton;
	}

	public interface OnGoodsSelectedListener {
		void onGoodsSelected(SearchGoodsItem item);
	}

}
