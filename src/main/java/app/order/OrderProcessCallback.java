/*
 * Reports the outcome of an order status change. Code 200 echoes the orderId from the original
 * request. Other result codes post code 1 with the server message and no orderId.
 */
package app.order;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;

class OrderProcessCallback implements ApiRequest.SuccessListener<ResultBean> {
    final OrderHandler handler;
    final OrderProcessRequest request;

    OrderProcessCallback(OrderHandler handler, OrderProcessRequest request){
        this.handler = handler;
        this.request = request;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            handler.bus.post(new OrderProcessResponse(200, resultBean.getMsg(), request.orderId));
        }else{
            handler.bus.post(new OrderProcessResponse(1, resultBean.getMsg()));
        }
    }
}
