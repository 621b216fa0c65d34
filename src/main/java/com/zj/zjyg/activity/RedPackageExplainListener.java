/*
 * Click handler that opens CouponExplainActivity from the history red-package screen, with no
 * extras and no result requested.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;

class RedPackageExplainListener implements View.OnClickListener {
    final HistoryRedPackageActivity activity;

    RedPackageExplainListener(HistoryRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CouponExplainActivity.class));
    }
}
