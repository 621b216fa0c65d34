/*
 * Click handler for RedPackageActivity that opens HistoryRedPackageActivity through an explicit
 * intent with no extras on each click.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;

class RedPackageHistoryClickListener implements View.OnClickListener {
    final RedPackageActivity activity;

    RedPackageHistoryClickListener(RedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HistoryRedPackageActivity.class));
    }
}
