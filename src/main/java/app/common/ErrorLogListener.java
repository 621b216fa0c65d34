/*
 * Volley error listener that logs the error message at debug level under the StringRequestWrapper
 * tag, then hands the same VolleyError to an ApiRequest.ErrorListener.
 */
package app.common;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {
    final ApiRequest owner;
    final ApiRequest.ErrorListener listener;

    ErrorLogListener(ApiRequest owner, ApiRequest.ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message is printed as "null" by string concatenation.
        Log.d("StringRequestWrapper", "error = " + error.getMessage());
        listener.onError(error);
    }
}
