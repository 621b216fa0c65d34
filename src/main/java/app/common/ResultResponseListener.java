/*
 * Volley success listener that logs the request URL and raw response at debug level, builds a
 * ResultBean from the response string, and passes that bean to an ApiRequest.SuccessListener.
 */
package app.common;

import android.util.Log;

import com.android.volley.Response;

import com.zj.zjyg.bean.ResultBean;

class ResultResponseListener implements Response.Listener<String> {
    final ApiRequest owner;
    final String url;
    final ApiRequest.SuccessListener listener;

    ResultResponseListener(ApiRequest owner, String url, ApiRequest.SuccessListener listener) {
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        Log.d("StringRequestWrapper", "url = " + url + "-----response = " + response);
        ResultBean bean = new ResultBean(response);
        listener.onSuccess(bean);
    }
}
