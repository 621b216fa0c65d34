/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<SortModel> with its element type
 * intact.
 */
package app.shop;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SortModel;

import java.util.ArrayList;

class CategoryTypeToken extends TypeToken<ArrayList<SortModel>> {
    final CategoryCallback callback;

    CategoryTypeToken(CategoryCallback callback){
        this.callback = callback;
    }

}
