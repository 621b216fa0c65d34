/*
 * Parses a successful GOODS reply into a list of Goods and posts it as a GoodsResponse on the
 * controller's bus.
 */
package app.shop2;

import android.util.Log;

import com.google.gson.Gson;
import com.zj.zjyg.bean.Goods;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

import java.util.List;

class GoodsResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final ShopController controller;

    GoodsResultListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // Any result code other than 200 posts status 1 without parsing the data.
        if(result.getResultCode() == 200) {
            Gson gson = new Gson();

            Log.d("mytest","goodsList: "+result.getData());

            // The data must be a JSON array of goods; a malformed string makes Gson throw before
            // anything is posted.
            List<Goods> goodsList = gson.fromJson(result.getData(), new GoodsListTypeToken(this).getType());

            controller.bus.post(new GoodsResponse(200, goodsList));
        }
        else{
            controller.bus.post(new GoodsResponse(1));
        }
    }
}
