/*
 * Turns the CREATE_ORDER reply into a BuyGoodsResponse, keeping the originating request so its
 * fields can be added to a successful result.
 */
package app.shop2;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class BuyGoodsResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final ShopController controller;
    final BuyGoodsRequest request;

    BuyGoodsResultListener(ShopController controller, BuyGoodsRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean result) {
        // On code 200 the response also carries the server's data string and the request's goodsId
        // and quantity; other codes post status 1 with just the message.
        if(result.getResultCode() == 200) {
            controller.bus.post(new BuyGoodsResponse(200, result.getMsg(), result.getData(), request.goodsId, request.quantity));
        }
        else{
            controller.bus.post(new BuyGoodsResponse(1, result.getMsg()));
        }
    }
}
