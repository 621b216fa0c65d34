package com.zj.zjyg.activity;

import android.view.View;

class ClearSearchListener implements android.view.View.OnClickListener {

    final SearchPlaceActivity activity;

    ClearSearchListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int length = activity.searchEdit.getText().toString().length();
        // Only a non-empty box is cleared, and the cached and shown results go with it.
        if (length > 0) {
            activity.searchEdit.setText("");
            // poiItems may still be null here, so it is checked before clearing.
            if (activity.poiItems != null) {
                activity.poiItems.clear();
                activity.adapter.clearItems();
            }
        }
    }
}
