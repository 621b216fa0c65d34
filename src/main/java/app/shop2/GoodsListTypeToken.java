/*
 * Captures ArrayList<Goods> as a runtime type for Gson when the goods list JSON is parsed.
 */
package app.shop2;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.Goods;

import java.util.ArrayList;

class GoodsListTypeToken extends TypeToken<ArrayList<Goods>> {
    final GoodsResultListener resultListener;

    GoodsListTypeToken(GoodsResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
