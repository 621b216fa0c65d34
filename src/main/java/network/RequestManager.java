/*
 * add() unwraps an ApiRequest and queues its inner Volley request. getRequestQueue() exposes that
 * same queue to callers that hold a raw Volley request.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.common.ApiRequest;

/**
 * The app's one Volley queue, made on first use from the application context.
 */
public class RequestManager {

    private static RequestManager instance;

    private final RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads calling for the first time at once cannot each build a
     * queue. The context passed on any later call is ignored.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void add(ApiRequest request) {
        requestQueue.add(request.request);
    }
}
