/*
 * TypeToken subclass giving Gson the type ArrayList<CommentModel> for decoding the comment list
 * array.
 */
package app.shop2;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.CommentModel;

import java.util.ArrayList;

class ShopCommentListTypeToken extends TypeToken<ArrayList<CommentModel>> {
    final ShopCommentResultListener resultListener;

    ShopCommentListTypeToken(ShopCommentResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
