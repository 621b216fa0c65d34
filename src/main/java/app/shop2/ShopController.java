/*
 * Translates shop events taken from a bus into Volley calls on the queue inherited from
 * BaseHandler. Each handler builds an ApiRequest for one endpoint from the event's params. It
 * wires in a success listener and an error listener that post the matching response event on this
 * controller's main-thread bus, then enqueues the underlying request. The comment and order
 * handlers also hand the event itself to their success listener so its extra fields reach the
 * response.
 */
package app.shop2;

import android.content.Context;

import com.android.volley.Request;
import com.squareup.otto.Subscribe;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class ShopController extends BaseHandler {

    /**
     * Bus on which every listener publishes its response event.
     */
    MainThreadBus bus;

    public ShopController(MainThreadBus bus, ThreadBus threadBus,
            Context context) {
        super(threadBus, context);
        this.bus = bus;
    }

    /**
     * Seller detail is fetched with GET, unlike the other four calls, which POST.
     */
    @Subscribe
    public void dealShopDetailRequest(ShopDetailRequest request) {
        ApiRequest request1 = new ApiRequest(context, Request.Method.GET, ApiConfig.ApiUrls.SELLER_DETAIL,
                new ShopDetailResultListener(this), new ShopDetailErrorListener(this), request.params);
        requestQueue.add(request1.request);
    }


    @Subscribe
    public void dealShopCommentRequest(ShopCommentRequest request) {
        ApiRequest request1 = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.COMMENT_LIST,
                new ShopCommentResultListener(this, request), new ShopCommentErrorListener(this), request.params);
        requestQueue.add(request1.request);
    }

    @Subscribe
    public void dealBuyGoodsRequest(BuyGoodsRequest request) {
        ApiRequest request1 = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.CREATE_ORDER,
                new BuyGoodsResultListener(this, request), new BuyGoodsErrorListener(this), request.params);
        requestQueue.add(request1.request);
    }

    @Subscribe
    public void dealGoodsRequest(GoodsRequest request) {
        ApiRequest request1 = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.GOODS,
                new GoodsResultListener(this), new GoodsErrorListener(this), request.params);
        requestQueue.add(request1.request);
    }

    @Subscribe
    public void dealShopCategoryRequest(ShopCategoryRequest request) {
        ApiRequest request1 = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.GOODS_CLASS_LIST,
                new ShopCategoryResultListener(this), new ShopCategoryErrorListener(this), request.params);
        requestQueue.add(request1.request);
    }
}
