/*
 * Turns CategoryRequest and ShopRequest bus events into ApiRequests on the inherited request
 * queue. Categories go to SELLER_SORT_LIST with method code 0, and sellers go to SELLER_LIST with
 * code 1. Each call gets its own success and error callback, which post results on the bus field.
 */
package app.shop;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class ShopHandler extends BaseHandler {
    /**
     * The result bus. It is package-private so the app.shop callbacks can post to it through their
     * handler reference.
     */
    MainThreadBus bus;

    public ShopHandler(MainThreadBus bus, ThreadBus threadBus, Context context){
        super(threadBus, context);
        this.bus = bus;
    }

    @Subscribe
    public void dealRequestCategory(CategoryRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 0, ApiUrls.SELLER_SORT_LIST,
                new CategoryCallback(this, request), new CategoryErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealRequestShop(ShopRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.SELLER_LIST,
                new ShopCallback(this), new ShopErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }
}
