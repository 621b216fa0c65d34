/*
 * Decodes the COMMENT_LIST reply into CommentModel objects and posts a ShopCommentResponse. It
 * keeps the request that triggered the call so its withPictures flag can go out with the result.
 */
package app.shop2;

import com.google.gson.Gson;
import com.zj.zjyg.bean.CommentModel;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import java.util.List;

class ShopCommentResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final ShopController controller;
    final ShopCommentRequest request;

    ShopCommentResultListener(ShopController controller, ShopCommentRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean result) {

        // Non-200 codes post status 1 with no list.
        if(result.getResultCode() == 200) {

            Gson gson = new Gson();
            // Malformed data makes Gson throw here, before any response is posted.
            List<CommentModel> comments = gson.fromJson(result.getData(), new ShopCommentListTypeToken(this).getType());
            controller.bus.post(new ShopCommentResponse(200, comments, request.withPictures));
        }
        else{
            controller.bus.post(new ShopCommentResponse(1));
        }
    }
}
