/*
 * Maps a reply from the order-comment call into an AppraiseOrderResponse: code 200 with the server
 * message on success, and code 1 with the server message for any other result code.
 */
package app.order;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class AppraiseOrderCallback implements ApiRequest.SuccessListener<ResultBean> {
    final OrderHandler handler;

    AppraiseOrderCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode()==200){
            handler.bus.post(new AppraiseOrderResponse(200, resultBean.getMsg()));
        }else{
            handler.bus.post(new AppraiseOrderResponse(1, resultBean.getMsg()));
        }
    }
}
