/*
 * Handles clicks on one order row's action button, routing by the state and step captured when the
 * row was bound. A state of 2 opens the appraisal screen with the order id. Otherwise step 1
 * starts payment, steps 2, 3, 4 and 7 go to the adapter's callback, and any other step does
 * nothing. The adapter's context and callback are read at click time, not copied here.
 */
package com.zj.zjyg.adapter;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.activity.AppraiseOrderActivity;
import com.zj.zjyg.activity.PayActivity;
import com.zj.zjyg.bean.OrderModel;

class OrderActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int orderState;
	final OrderModel order;
	final int orderStep;

	OrderActionClickListener(OrderListAdapter adapter, int state, OrderModel order,
							 int step) {
		this.adapter = adapter;
		this.orderState = state;
		this.order = order;
		this.orderStep = step;
	}

	@Override
	public void onClick(View view) {
		if (orderState == 2) {
			Intent intent = new Intent(adapter.context,
					AppraiseOrderActivity.class);
			intent.putExtra("orderid", order.getOrderId());
			adapter.context.startActivity(intent);
		} else {
			if (orderStep == 1) {
				PayActivity.startPayFromOrder(adapter.context, order.getOrderId(), order.getDayPromotion());
			} else if (orderStep == 2) {
				// Step 2 reports code 23, while steps 3 and 4 both report code 24; the codes are
				// passed on unchanged.
				adapter.actionListener.onOrderActionWithCode(
						order.getOrderId(),
						23);
			} else if (orderStep == 3 || orderStep == 4) {
				adapter.actionListener.onOrderActionWithCode(
						order.getOrderId(),
						24);
			} else if (orderStep == 7){
				adapter.actionListener
						.onOrderAction(order.getOrderId());
			}
		}
	}
}
