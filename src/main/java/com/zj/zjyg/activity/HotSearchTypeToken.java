/*
 * Gson TypeToken subclass pinning ArrayList<HotSearchBean> for HotSearchCallback's
 * JsonUtils.fromJson call; the callback field is only stored.
 */
package com.zj.zjyg.activity;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.HotSearchBean;

import java.util.ArrayList;

class HotSearchTypeToken extends TypeToken<ArrayList<HotSearchBean>> {

    final HotSearchCallback callback;

    HotSearchTypeToken(HotSearchCallback callback) {
        this.callback = callback;
    }
}
