/*
 * Gson TypeToken subclass pinning ArrayList<ReChargeConditionBean> for RechargeConditionCallback's
 * JsonUtils.fromJson call; the callback field is only stored.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.ReChargeConditionBean;

import java.util.ArrayList;

class RechargeConditionTypeToken extends TypeToken<ArrayList<ReChargeConditionBean>> {

    final RechargeConditionCallback callback;
    RechargeConditionTypeToken(RechargeConditionCallback callback) {
        this.callback = callback;
    }
}
