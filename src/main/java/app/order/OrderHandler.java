/*
 * Receives order-related request events from the bus and turns each into an ApiRequest that goes
 * onto the inherited request queue. Each method pairs a URL with a new success callback and a new
 * error callback. Both callbacks hold this handler and post their result events on its bus field.
 * The request's params map is passed through as given. dealOrderProcess is the only method that
 * picks its URL from the event's data.
 */
package app.order;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class OrderHandler extends BaseHandler {
    /**
     * The result bus. It is package-private because the app.order callbacks read it directly
     * through their handler reference.
     */
    MainThreadBus bus;

    public OrderHandler(MainThreadBus bus, ThreadBus threadBus, Context context){
        super(threadBus, context);
        this.bus = bus;
    }

    @Subscribe
    public void dealOrderListRequest(OrderListRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.MY_ORDER_LIST,
                new OrderListCallback(this), new OrderListErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealOrderInforRequest(OrderInfoRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.ORDER_INFO,
                new OrderInfoCallback(this), new OrderInfoErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealAppraiseOrderRequest(AppraiseOrderRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.COMMENT_TO_ORDER,
                new AppraiseOrderCallback(this), new AppraiseOrderErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealCancelOrderRequest(CancelOrderRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.CANCEL_MY_ORDER,
                new CancelOrderCallback(this), new CancelOrderErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealCreateOrder(CreateOrderRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.CREATE_ORDER,
                new CreateOrderCallback(this), new CreateOrderErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealOrderProcess(OrderProcessRequest request){
        // Starts as null and stays null unless the switch below matches.
        String url= null;
        // Status 23 selects CANCEL_MY_ORDER and status 24 selects SURE_MY_ORDER. Any other status
        // keeps url null, and that null is handed to ApiRequest as is.
        switch (request.status){
            case 23 :
                url = ApiUrls.CANCEL_MY_ORDER;
                break;

            case 24 :
                url = ApiUrls.SURE_MY_ORDER;
                break;

            default:
                break;
        }
        // OrderProcessCallback keeps the request so that a success response can report the orderId
        // it applied to.
        ApiRequest apiRequest = new ApiRequest(context, 1, url,
                new OrderProcessCallback(this, request), new OrderProcessErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }
}
