/*
 * Click handler that opens HistoryRedPackageActivity with the owning RedPackageAdapter's context;
 * the adapter attaches it to the footer row in list mode.
 */
package com.zj.zjyg.adapter;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.activity.HistoryRedPackageActivity;

class HistoryRedPackageListener implements View.OnClickListener {
    final RedPackageAdapter adapter;

    HistoryRedPackageListener(RedPackageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, HistoryRedPackageActivity.class));
    }
}
