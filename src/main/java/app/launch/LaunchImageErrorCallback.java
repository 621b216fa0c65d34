package app.launch;

import ap.x_2;

import app.common.ApiRequest;

/**
 * A failed call posts no response, so subscribers get no event.
 */
class LaunchImageErrorCallback implements ApiRequest.ErrorListener {
    final LaunchImageHandler handler;

    LaunchImageErrorCallback(LaunchImageHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(x_2 error) {

    }
}
