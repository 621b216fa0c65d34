package com.zj.zjyg.view;

import android.view.View;

/**
 * A tap on the dimmed area around the popup content closes the popup.
 */
class TabLayoutClickListener implements View.OnClickListener {
    final ExpandTabView tabView;

    TabLayoutClickListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        tabView.dismissPopup();
    }
}
