/*
 * Shows the coupons sent by the server in a CouponDialog on the main screen. After checkResult
 * passes, the data string is decoded into a CouponBean list through MainCouponTypeToken. The
 * dialog appears only when that list is non-null and non-empty; otherwise nothing is shown.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.bean.CouponBean;
import com.zj.zjyg.bean.ResultBean;

import app.common.ApiRequest;
import app.common.JsonUtils;
import app.ui.shop.CouponDialog;

import java.util.List;

class MainCouponLoadListener implements ApiRequest.SuccessListener<ResultBean> {
    final MainActivity activity;

    MainCouponLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        if (activity.checkResult(response)) {
            List<CouponBean> mCouponList = (List<CouponBean>) JsonUtils.fromJson(
                    response.getData(), new MainCouponTypeToken(this).getType());
            if (mCouponList != null && mCouponList.size() > 0) {
                CouponDialog couponDialog = new CouponDialog(activity, mCouponList);
                couponDialog.show();
            }
        }
    }
}
