/*
 * Click handler for a RedPackageActivity: each click starts CouponExplainActivity through an
 * explicit intent with no extras, launched from that activity.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;

class CouponExplainClickListener implements View.OnClickListener {
    final RedPackageActivity activity;

    CouponExplainClickListener(RedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity( new Intent(activity, CouponExplainActivity.class));
    }
}
