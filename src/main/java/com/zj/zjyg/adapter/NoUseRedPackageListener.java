/*
 * Click handler for the footer's no-use text; it reports that choice through the owning adapter's
 * RedPackageCallback.
 */
package com.zj.zjyg.adapter;

import android.view.View;

class NoUseRedPackageListener implements View.OnClickListener {
    final RedPackageAdapter adapter;

    NoUseRedPackageListener(RedPackageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onNoUseClick();
    }
}
