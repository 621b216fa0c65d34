/*
 * Error listener whose onError has no body, so a failed request leaves the main screen unchanged
 * and shows no message.
 */
package com.zj.zjyg.activity;

import app.common.ApiRequest;
import com.android.volley.VolleyError;

class MainEmptyErrorListener implements ApiRequest.ErrorListener {
    final MainActivity activity;

    MainEmptyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }
}
