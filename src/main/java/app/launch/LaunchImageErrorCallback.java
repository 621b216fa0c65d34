/*
 * Error listener for the launch-image call. Its onError is empty, so a failed request posts no
 * event and subscribers get no signal.
 */
package app.launch;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class LaunchImageErrorCallback implements ApiRequest.ErrorListener {
    final LaunchImageHandler handler;

    LaunchImageErrorCallback(LaunchImageHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
