/*
 * Handles an order-list reply. On code 200 it parses the data into a list of OrderModel and posts
 * an OrderListResponse. Other codes post code 1 with the server message and no list.
 */
package app.order;

import com.zj.zjyg.bean.OrderModel;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class OrderListCallback implements ApiRequest.SuccessListener<ResultBean> {
    final OrderHandler handler;

    OrderListCallback(OrderHandler handler){
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        if(resultBean.getResultCode() == 200){
            // OrderListTypeToken supplies the full ArrayList<OrderModel> type to JsonUtils, and
            // the returned object is cast to the list type without a check.
            List<OrderModel> content = (List<OrderModel>) JsonUtils.fromJson(resultBean.getData(),
                    new OrderListTypeToken(this).getType());

            handler.bus.post(new OrderListResponse(200, resultBean.getMsg(), content));

        }else{
            handler.bus.post((new OrderListResponse(1, resultBean.getMsg())));
        }
    }
}
