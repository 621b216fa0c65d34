/*
 * Binds a list of order models to list rows, one row per order in list order. getView reuses
 * recycled rows through a ViewHolder stored as the view's tag. It fills in the id, seller, price,
 * creation time and thumbnail, then derives the status text and action button from the order's
 * state and step. Rows with an action get an OrderActionClickListener that reports back through
 * the OrderActionCallback given at construction. setOrders swaps the backing list and asks the
 * list to redraw.
 */
package com.zj.zjyg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.MathUtils;
import com.squareup.picasso.Picasso;

import com.zj.zjyg.R;
import com.zj.zjyg.bean.OrderModel;
import com.zj.zjyg.view.ImageTransform;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * Month, day and hour are not zero-padded, while minutes and seconds are.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d H:mm:ss");
	/**
	 * Held by reference, not copied, so a caller's later edits to the list appear once
	 * notifyDataSetChanged runs.
	 */
	private List<OrderModel> orders;
	/**
	 * Package-private so OrderActionClickListener can read it and context when a button is
	 * clicked.
	 */
	OrderActionCallback actionListener;
	private String thumbnailSuffix = "_small";

	public OrderListAdapter(Context context, List<OrderModel> orders,
							OrderActionCallback actionListener) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.orders = orders;
		this.actionListener = actionListener;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the order itself.
		return position;
	}

	static class ViewHolder {
		TextView orderIdText;
		TextView statusText;
		ImageView posterImage;
		TextView sellerNameText;
		TextView priceText;
		TextView actionButton;
		TextView createTimeText;
		LinearLayout statusLayout;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder as a tag, so the findViewById lookups run only
		// for newly inflated rows.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.takeout_order_list1, null);
			holder.orderIdText = (TextView) convertView.findViewById(R.id.txt_orderList_adapter_orderTime);
			holder.statusText = (TextView) convertView.findViewById(R.id.txt_orderList_adapter_status);
			holder.posterImage = (ImageView) convertView.findViewById(R.id.img_poi_image);
			holder.sellerNameText = (TextView) convertView.findViewById(R.id.txt_orderList_adapter_poiName);
			holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.deal_button);
			holder.createTimeText = (TextView) convertView.findViewById(R.id.txt_orderList_adapter_price);
			holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.layout_order_status);
			convertView.setTag(holder);
		}

		OrderModel order = orders.get(position);
		holder.orderIdText.setText("订单号：" + order.getOrderId());
		holder.sellerNameText.setText(order.getSellerName());
		// A null amount shows as ￥0; otherwise the amount goes through MathUtils.round with 2 as
		// the second argument.
		if (order.getAmount() == null) {
			holder.priceText.setText("￥0");
		} else {
			holder.priceText.setText("￥"
					+ MathUtils.round(order.getAmount().doubleValue(), 2));
		}
		// The layout's ids do not match what these views show: txt_orderList_adapter_price holds the
		// create time and txt_orderList_adapter_orderTime the order id.
		holder.createTimeText.setText(dateFormat.format(order.getCreateTime()));
		boolean visibleAction = false;
		// Reset on every bind because a recycled row may still be hidden from an earlier order;
		// the switch below hides it again where no action applies.
		holder.statusLayout.setVisibility(View.VISIBLE);
		String statusStr = "";
		// The image loads only for a non-empty head image, through buildThumbnailUrl, and Picasso
		// shows the no-poi image while loading and on error.
		if (!TextUtils.isEmpty(order.getHeadImg())) {
			Picasso.with(context).load(buildThumbnailUrl(order.getHeadImg())).transform(new ImageTransform()).placeholder(R.mipmap.takeout_img_no_poi).error(R.mipmap.takeout_img_no_poi)
					.into(holder.posterImage);
		}
		int step = order.getOrderStep();
		int state = order.getOrderState();
		// Only state 1 with step 1, 2, 3, 4 or 7, and state 2 with step 5, show a button. States
		// 0, 3 and 4 and unmatched steps hide the action area. A state outside 0 to 4 leaves the
		// status text empty and the layout visible.
		switch (state) {
		case 0:
			statusStr = "已取消";
			holder.statusLayout.setVisibility(View.GONE);
			break;
		case 1:

			if (step == 1) {
				// Both branches read as awaiting payment; pay type 1 gets the 立即支付 label and any
				// other pay type gets 去支付.
				if (order.getPayType() == 1) {
					holder.actionButton.setText("立即支付");
					statusStr = "待支付";
				} else {
					holder.actionButton.setText("去支付");
					statusStr = "待支付";
				}
				visibleAction = true;
			} else if (step == 2) {
				holder.actionButton.setText("取消订单");
				statusStr = "待接单";
				visibleAction = true;
			} else if (step == 3) {
				holder.actionButton.setText("确认收货");
				statusStr = "商家已接单";
				visibleAction = true;
			} else if (step == 4) {
				holder.actionButton.setText("确认收货");
				statusStr = "配送中";
				visibleAction = true;
			} else if (step == 7) {
				holder.actionButton.setText("请刷新");
				statusStr = "确认中";
				visibleAction = true;
			} else {
				holder.statusLayout.setVisibility(View.GONE);
			}
			break;
		case 2:
			// The click listener sends every state-2 click to AppraiseOrderActivity, so step 5 is
			// the only case that reaches it.
			if (step == 5) {
				holder.actionButton.setText("订单评价");
				statusStr = "待评价";
				visibleAction = true;
			} else {
				statusStr = "已完成";
				holder.statusLayout.setVisibility(View.GONE);
			}
			break;
		case 3:
			statusStr = "取消中";
			holder.statusLayout.setVisibility(View.GONE);
			break;
		case 4:
			statusStr = "已超时";
			holder.statusLayout.setVisibility(View.GONE);
		}
		// The listener is replaced on each bind where a button applies, so a recycled button then
		// acts on the current order.
		if (visibleAction) {
			OrderActionClickListener actionListener = new OrderActionClickListener(
					OrderListAdapter.this, state, order, step);
			holder.actionButton.setOnClickListener(actionListener);
		}
		holder.statusText.setText(statusStr);
		return convertView;
	}

	// Inserts the thumbnail suffix before the file extension
	public String buildThumbnailUrl(String url) {

		// A null or empty url is returned as it is.
		if (url != null && url.length() > 0) {

			int index = url.lastIndexOf('.');

			// The dot must exist and not be the last character. For example, img/a.jpg has its
			// last dot at index 5, giving img/a_small.jpg, while a name with no dot, or one ending
			// in a dot, comes back unchanged.
			if (index > -1 && index < url.length() - 1) {

				url = url.substring(0, index) + thumbnailSuffix + url.substring(index);

			}

		}

		return url;

	}

	public void setOrders(List<OrderModel> orders) {
		// Replaces the reference rather than copying it; notifyDataSetChanged then makes the list
		// call getCount and getView again.
		this.orders = orders;
		notifyDataSetChanged();
	}
}
