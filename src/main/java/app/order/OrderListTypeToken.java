/*
 * Subclasses Gson's TypeToken so that getType() returns the parameterized ArrayList<OrderModel>,
 * which ArrayList.class cannot express after erasure.
 */
package app.order;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.OrderModel;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderModel>> {
    final OrderListCallback callback;

    OrderListTypeToken(OrderListCallback callback){
        this.callback = callback;
    }

}
