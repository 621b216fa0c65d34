/*
 * Turns each SearchRequest posted on a bus into a POST to the SEARCH endpoint on the inherited
 * Volley queue; the paired listeners publish a SearchResponse on the bus field.
 */
package app.search;

import android.content.Context;

import com.android.volley.Request;
import com.squareup.otto.Subscribe;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class SearchController extends BaseHandler {

    MainThreadBus bus;

    public SearchController(MainThreadBus bus, ThreadBus threadBus,
            Context context) {
        super(threadBus, context);
        this.bus = bus;
    }

    /**
     * The incoming event's params become the request body; neither listener keeps the event
     * itself.
     */
    @Subscribe
    public void dealRequestShop(SearchRequest request) {
        ApiRequest request1 = new ApiRequest(context, Request.Method.POST, ApiConfig.ApiUrls.SEARCH,
                new SearchResultListener(this), new SearchErrorListener(this), request.params);
        requestQueue.add(request1.request);
    }

}
