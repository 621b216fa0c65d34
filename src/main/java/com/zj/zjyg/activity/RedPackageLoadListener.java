/*
 * Fills the history coupon list from a successful response. The loader is hidden first; then, if
 * checkResult passes, the data string is decoded into a CouponBean list. A non-empty list gets a
 * new HistoryCouponAdapter, while a null or empty one shows the empty view.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.adapter.HistoryCouponAdapter;
import com.zj.zjyg.bean.CouponBean;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class RedPackageLoadListener implements ApiRequest.SuccessListener<ResultBean> {
    final HistoryRedPackageActivity activity;

    RedPackageLoadListener(HistoryRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            List<CouponBean> histroyList = (List<CouponBean>) JsonUtils.fromJson(
                    response.getData(), new RedPackageListTypeToken(this).getType());
            if (histroyList != null && histroyList.size() > 0) {
                activity.historyList.setAdapter(new HistoryCouponAdapter(activity, histroyList));
            } else {
                activity.showEmptyView();
            }
        }
    }
}
