/*
 * On result code 200, parses the reply data with Gson into a list of SellerModel through
 * ShopTypeToken and posts a ShopResponse. Any other code posts code 1 with no list.
 */
package app.shop;

import com.google.gson.Gson;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SellerModel;

import app.common.ApiRequest;

import java.util.List;

class ShopCallback implements ApiRequest.SuccessListener<ResultBean> {
    final ShopHandler handler;

    ShopCallback(ShopHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode()==200){
            List<SellerModel> sellers = new Gson()
                    .fromJson(resultBean.getData(), new ShopTypeToken(this).getType());
            handler.bus.post(new ShopResponse(200, sellers));
        }else{
            handler.bus.post(new ShopResponse(1));
        }
    }
}
