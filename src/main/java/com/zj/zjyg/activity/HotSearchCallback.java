/*
 * Success handler for SearchActivity's hot-search request: it hides loading and, when checkResult
 * accepts the response, parses the data into HotSearchBean items via HotSearchTypeToken, then
 * shows them or toasts that there are none.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class HotSearchCallback implements ApiRequest.SuccessListener<ResultBean> {
    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            // The list is stored on the activity, not kept locally, so it is still there on the
            // activity after this callback returns.
            activity.hotSearches = (List) JsonUtils.fromJson(response.getData(), new HotSearchTypeToken(this).getType());
            if (activity.hotSearches != null && activity.hotSearches.size() > 0) {
                activity.showHotSearch(activity.hotSearches);
            } else {
                activity.showToast("无热门搜索");
            }
        }
    }
}
