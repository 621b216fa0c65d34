/*
 * Volley string request whose form parameters come from a map given at construction and whose
 * headers hold just a Charset entry; responses and errors go to the listeners passed to the
 * constructor.
 */
package app.common;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FormRequest extends StringRequest {
    final ApiRequest owner;
    final Map params;
    FormRequest(ApiRequest owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map sdata){
        super(method, url, listener, errorListener);
        this.owner = owner;
        params = sdata;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {//请求参数
        // Volley builds the request body from this map when it is non-empty.
        return params;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {//请求头

        // A new map is built on every call, replacing Volley's default empty headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "utf-8");
        return headers;
    }
}
