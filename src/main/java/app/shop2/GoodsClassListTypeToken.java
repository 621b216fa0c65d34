/*
 * TypeToken subclass that fixes the generic type ArrayList<GoodsClass> so Gson can parse the
 * shop's category array.
 */
package app.shop2;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.GoodsClass;

import java.util.ArrayList;

class GoodsClassListTypeToken extends TypeToken<ArrayList<GoodsClass>> {
    final ShopCategoryResultListener resultListener;

    GoodsClassListTypeToken(ShopCategoryResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
