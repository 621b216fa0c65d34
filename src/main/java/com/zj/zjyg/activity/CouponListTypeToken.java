/*
 * Gson TypeToken subclass pinning ArrayList<CouponBean>, so RedPackageListCallback can give
 * JsonUtils.fromJson a concrete generic type for coupon arrays.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.CouponBean;

import java.util.ArrayList;

class CouponListTypeToken extends TypeToken<ArrayList<CouponBean>> {
    final RedPackageListCallback callback;

    CouponListTypeToken(RedPackageListCallback callback) {
        this.callback = callback;
    }
}
