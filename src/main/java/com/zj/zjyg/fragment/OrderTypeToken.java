/*
 * Gson TypeToken subclass that captures the generic type ArrayList<OrderModel> for parsing, and
 * keeps the OrderListLoadCallback that creates it.
 */
package com.zj.zjyg.fragment;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.OrderModel;

import java.util.ArrayList;

class OrderTypeToken extends TypeToken<ArrayList<OrderModel>> {
    final OrderListLoadCallback owner;

    OrderTypeToken(OrderListLoadCallback orderListLoadCallback) {
        super();
        owner = orderListLoadCallback;
    }
}
