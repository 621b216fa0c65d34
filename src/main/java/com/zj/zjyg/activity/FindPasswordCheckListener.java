/*
 * Ties the get-code button to a checkbox, so the button is enabled exactly while the box is
 * checked.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class FindPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FindPasswordActivity activity;

    FindPasswordCheckListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getCodeButton.setEnabled(isChecked);
    }
}
