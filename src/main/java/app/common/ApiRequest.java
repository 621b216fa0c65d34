package app.common;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zj.zjyg.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to the shop's server: a form request whose reply arrives as a ResultBean. Params with a
 * null value are left out; for GET they travel in the query string, since Volley sends a body only
 * for POST, PUT and PATCH.
 */
public class ApiRequest {

	/**
	 * The Volley request; queue it with RequestManager or a handler's requestQueue.
	 */
	public Request<String> request;

	public ApiRequest(Context context, int method, String url, SuccessListener<ResultBean> listener, ErrorListener errorListener, Map params) {
		build(method, url, params, listener, new ErrorLogListener(this, errorListener));
	}

	public ApiRequest(Context context, int method, String url, Map params, HttpCallback<ResultBean> callback) {
		build(method, url, params, callback, new ErrorCallbackAdapter(this, callback));
	}

	private void build(int method, String url, Map params, SuccessListener<ResultBean> listener, com.android.volley.Response.ErrorListener errorListener) {
		Map<String, String> sent = new HashMap<>();
		if (params != null) {
			for (Object key : params.keySet()) {
				Object value = params.get(key);
				if (value != null) {
					sent.put(String.valueOf(key), String.valueOf(value));
				}
			}
		}
		if (method == Request.Method.GET && !sent.isEmpty()) {
			Uri.Builder builder = Uri.parse(url).buildUpon();
			for (Map.Entry<String, String> e : sent.entrySet()) {
				builder.appendQueryParameter(e.getKey(), e.getValue());
			}
			url = builder.build().toString();
		}
		request = new FormRequest(this, method, url, new ResultResponseListener(this, url, listener), errorListener, sent);
	}

	public interface SuccessListener<T> {
		void onSuccess(T result);
	}

	public interface ErrorListener {
		void onError(VolleyError error);
	}

	/**
	 * Both outcomes on one object: onSuccess for any reply of the server, onError when none came.
	 */
	public interface HttpCallback<T> extends SuccessListener<T> {
		void onError(VolleyError error);
	}
}
