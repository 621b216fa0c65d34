/*
 * Success handler for RedPackageActivity's coupon request: after hiding loading and passing
 * checkResult, it parses CouponBean items via CouponListTypeToken into coupons and binds a
 * RedPackageAdapter tagged "red_package_list", or shows the empty state when none came back.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.zj.zjyg.adapter.RedPackageAdapter;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class RedPackageListCallback implements ApiRequest.SuccessListener<ResultBean> {
    final RedPackageActivity activity;

    RedPackageListCallback(RedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        // A rejected result neither binds an adapter nor shows the empty state; only loading is
        // hidden.
        if (activity.checkResult(response)) {
            Log.d("mytest", "redp:" + response.getData());
            activity.coupons = (List) JsonUtils.fromJson(response.getData(), new CouponListTypeToken(this).getType());

            if (activity.coupons != null && activity.coupons.size() > 0) {
                activity.redPackageList.setAdapter(new RedPackageAdapter(activity,
                        "red_package_list", activity.coupons, new RedPackageItemListener(this)));
            } else {
                activity.showEmpty();
            }
        }
    }

}
