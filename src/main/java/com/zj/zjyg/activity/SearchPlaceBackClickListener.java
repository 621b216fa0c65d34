/*
 * Back-button handler for SearchPlaceActivity that goes through onBackPressed, so any back
 * handling the activity overrides applies here too.
 */
package com.zj.zjyg.activity;

import android.view.View;

class SearchPlaceBackClickListener implements View.OnClickListener {
    final SearchPlaceActivity activity;

    SearchPlaceBackClickListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
