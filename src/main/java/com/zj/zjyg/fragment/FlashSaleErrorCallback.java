/*
 * Shows the empty-state view when a flash sale page request fails, whichever page was being
 * loaded.
 */
package com.zj.zjyg.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import app.common.ApiRequest;

class FlashSaleErrorCallback implements ApiRequest.ErrorListener {
    final FlashSaleFragment fragment;
    final int page;
    FlashSaleErrorCallback(FlashSaleFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(VolleyError error) {
        // Only a failed first page (page 0) hides the loading indicator; later pages leave it as
        // it is.
        if (page == 0) {
            fragment.hideLoading();
        }
        // The list is hidden and the empty layout shows a "request failed" text without its
        // sub-message.
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.emptyMessageView.setText("请求失败");
        fragment.emptySubMessageView.setVisibility(View.GONE);
    }
}
