/*
 * On result code 200, parses the reply data into an OrderDetail through JsonUtils and posts it in
 * an OrderInfoResponse. Any other code posts code 1 with the server message and no detail.
 */
package app.order;

import com.zj.zjyg.bean.OrderDetail;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

class OrderInfoCallback implements ApiRequest.SuccessListener<ResultBean> {
    final OrderHandler handler;

    OrderInfoCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            OrderDetail detail = JsonUtils.fromJson(resultBean.getData(), OrderDetail.class);
            handler.bus.post(new OrderInfoResponse(200, resultBean.getMsg(), detail));
        }else{
            handler.bus.post(new OrderInfoResponse(1, resultBean.getMsg()));
        }
    }
}
