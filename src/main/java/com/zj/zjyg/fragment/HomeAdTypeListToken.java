/*
 * Gson type token that keeps ArrayList<HomeAdType> at runtime, so a JSON array of home ad entries
 * is parsed with its element type.
 */
package com.zj.zjyg.fragment;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.HomeAdType;

import java.util.ArrayList;

class HomeAdTypeListToken extends TypeToken<ArrayList<HomeAdType>> {
	final HomeAdLoadCallback callback;

	HomeAdTypeListToken(HomeAdLoadCallback callback) {
		this.callback = callback;
	}
}
