/*
 * Gson type token for ArrayList<CouponBean>, letting RedPackageLoadListener decode the history
 * coupon array despite type erasure.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.CouponBean;

import java.util.ArrayList;

class RedPackageListTypeToken extends TypeToken<ArrayList<CouponBean>> {
    final RedPackageLoadListener parent;

    RedPackageListTypeToken(RedPackageLoadListener parent) {
        this.parent = parent;
    }
}
