/*
 * Captures the generic type ArrayList<FlashSaleBean> through a Gson TypeToken subclass, so a JSON
 * array can be read as a list of flash sale beans.
 */
package com.zj.zjyg.fragment;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.FlashSaleBean;

import java.util.ArrayList;

class FlashSaleTypeToken extends TypeToken<ArrayList<FlashSaleBean>> {
    final FlashSaleCallback fragment;
    FlashSaleTypeToken(FlashSaleCallback fragment) {
        this.fragment = fragment;
    }
}
