package base;

import android.content.Context;

import com.android.volley.RequestQueue;

import app.common.ApiRequest;
import app.common.ThreadBus;
import network.RequestManager;

/**
 * Takes the request events of one screen: it registers itself on the screen's ThreadBus, and its
 * subclasses' @Subscribe methods send the calls through the app's one request queue.
 */
public class BaseHandler {

    protected Context context;

    protected RequestQueue requestQueue;

    public BaseHandler(ThreadBus bus, Context context) {
        this.context = context;
        requestQueue = RequestManager.getInstance(context).getRequestQueue();
        bus.register(this);
    }

    public void addRequest(ApiRequest request) {
        requestQueue.add(request.request);
    }
}
