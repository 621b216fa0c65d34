package app.common;

class ErrorCallbackAdapter implements ap.s_2.a_2 {
    final ApiRequest owner;
    final ApiRequest.HttpCallback callback;

    ErrorCallbackAdapter(ApiRequest owner, ApiRequest.HttpCallback callback){
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void a(ap.x_2 error) {
        // Every error goes unchanged to callback.onFailure.
        callback.onFailure(error);
    }
}
