/*
 * Adapts Volley's error callback to an ApiRequest.HttpCallback, so a failed request reports its
 * VolleyError through the callback given at construction.
 */
package app.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorCallbackAdapter implements Response.ErrorListener {
    final ApiRequest owner;
    final ApiRequest.HttpCallback callback;

    ErrorCallbackAdapter(ApiRequest owner, ApiRequest.HttpCallback callback){
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error goes unchanged to callback.onError.
        callback.onError(error);
    }
}
