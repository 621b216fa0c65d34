/*
 * Receives order-row actions as an order id, optionally with an action code.
 */
package com.zj.zjyg.adapter;

public abstract interface OrderActionCallback {
	public abstract void onOrderAction(String oid);

	public abstract void onOrderActionWithCode(String oid, int code);
}
