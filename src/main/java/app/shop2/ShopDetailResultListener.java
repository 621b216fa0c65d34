/*
 * Decodes the SELLER_DETAIL reply into a Seller and posts a ShopDetailResponse.
 */
package app.shop2;

import com.google.gson.Gson;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.Seller;

import app.common.ApiRequest;

class ShopDetailResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final ShopController controller;

    ShopDetailResultListener(ShopController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // Parsing runs before the result code is checked, so a malformed data string throws for
        // any code; the parsed seller is posted only with status 200.
        Gson gson = new Gson();
        Seller seller = gson.fromJson(result.getData(),Seller.class);

        if(result.getResultCode() == 200) {
            controller.bus.post(new ShopDetailResponse(200, seller));
        }
        else{
            controller.bus.post(new ShopDetailResponse(1));
        }
    }
}
