/*
 * Decodes the GOODS_CLASS_LIST reply into GoodsClass objects and posts them on the controller's
 * main-thread bus.
 */
package app.shop2;

import com.google.gson.Gson;
import com.zj.zjyg.bean.GoodsClass;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import java.util.List;

class ShopCategoryResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final ShopController controller;

    ShopCategoryResultListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // Only code 200 is decoded, through the ArrayList<GoodsClass> type token; other codes post
        // status 1 and skip parsing, so bad data there never throws.
        if(result.getResultCode() == 200) {
            Gson gson = new Gson();

            List<GoodsClass> goodsClasses = gson.fromJson(result.getData(), new GoodsClassListTypeToken(this).getType());

            controller.bus.post(new ShopCategoryResponse(200, goodsClasses));
        }
        else{
            controller.bus.post(new ShopCategoryResponse(1));
        }
    }
}
