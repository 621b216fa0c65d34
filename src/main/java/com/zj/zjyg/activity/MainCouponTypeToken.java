/*
 * Gson type token holding the generic type ArrayList<CouponBean>, so MainCouponLoadListener can
 * decode a coupon JSON array despite type erasure.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.CouponBean;

import java.util.ArrayList;

class MainCouponTypeToken extends TypeToken<ArrayList<CouponBean>> {
    final MainCouponLoadListener parent;

    MainCouponTypeToken(MainCouponLoadListener parent) {
        this.parent = parent;
    }
}
