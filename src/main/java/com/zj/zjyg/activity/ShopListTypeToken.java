/*
 * Gives Gson the generic type ArrayList of SellerModel, so seller JSON is parsed into a typed
 * list.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SellerModel;

import java.util.ArrayList;

class ShopListTypeToken extends TypeToken<ArrayList<SellerModel>> {

    final ShopListCallback callback;

    ShopListTypeToken(ShopListCallback callback) {
        this.callback = callback;
    }
}
