/*
 * Keeps a map given at construction and returns it from r(), while m() returns a new map with one
 * Charset header; the constructor passes method, URL and both listeners on to the aa_2 superclass.
 */
package app.common;

import java.util.HashMap;
import java.util.Map;

class PostFormRequest extends com.android.volley.toolbox.aa_2 {
    final ApiRequest owner;
    final Map params;
    PostFormRequest(ApiRequest owner, int method, String url, ap.s_2.b_2 listener, ap.s_2.a_2 errorListener, Map sdata){
        super(method, url, listener, errorListener);
        this.owner = owner;
        params = sdata;
    }

    @Override
    protected Map<String, String> r() throws ap.a_2 {//请求参数
        return params;
    }


    @Override
    public Map<String, String> m() throws ap.a_2 {//请求头

        // Built fresh on each call, so a caller changing it does not affect later calls.
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "utf-8");
        return headers;
    }
}
