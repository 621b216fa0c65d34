package com.zj.zjyg.view;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Opens or closes the popup of the tapped tab button, whose tag is its index.
 */
class TabToggleClickListener implements View.OnClickListener {
    final ExpandTabView tabView;

    TabToggleClickListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        tabView.toggleButton = (ToggleButton) v;
        tabView.currentIndex = (Integer) v.getTag();
        tabView.togglePopup();
        if (tabView.buttonClickListener != null) {
            tabView.buttonClickListener.onTabSelected(tabView.currentIndex);
        }
    }
}
