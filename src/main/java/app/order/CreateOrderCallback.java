/*
 * Maps a create-order reply into a CreateOrderResponse. On code 200 the reply's raw data string
 * becomes orderId, without parsing. Other codes post code 1 with the server message.
 */
package app.order;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class CreateOrderCallback implements ApiRequest.SuccessListener<ResultBean> {
    final OrderHandler handler;

    CreateOrderCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode()==200){
            handler.bus.post(new CreateOrderResponse(200, resultBean.getMsg(), resultBean.getData()));
        }else{
            handler.bus.post(new CreateOrderResponse(1, resultBean.getMsg()));
        }
    }
}
