/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<SellerModel> for parsing.
 */
package app.shop;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SellerModel;

import java.util.ArrayList;

class ShopTypeToken extends TypeToken<ArrayList<SellerModel>> {
    final ShopCallback callback;

    ShopTypeToken(ShopCallback shopCallback){
        callback = shopCallback;
    }
}
