package app.common;

import android.util.Log;

class ErrorLogListener implements ap.s_2.a_2 {
    final ApiRequest owner;
    final ApiRequest.ErrorListener listener;

    ErrorLogListener(ApiRequest owner, ApiRequest.ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void a(ap.x_2 error) {
        // Logs only the message, then passes the same error object on.
        Log.d("StringRequestWrapper", "error = " + error.getMessage());
        listener.onError(error);
    }
}
