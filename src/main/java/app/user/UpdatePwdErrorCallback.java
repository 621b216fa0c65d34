package app.user;

import ap.x_2;

import app.common.ApiRequest;

class UpdatePwdErrorCallback implements ApiRequest.ErrorListener {
    final UserHandler handler;

    UpdatePwdErrorCallback(UserHandler handler){
        this.handler = handler;
    }

    @Override
    public void onError(x_2 error) {
        // Code 2, empty message and no password mean the call itself failed.
        handler.bus.post(new UpdatePwdResponse(2, ""));
    }
}
