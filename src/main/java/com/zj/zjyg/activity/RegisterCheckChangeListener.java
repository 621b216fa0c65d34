/*
 * Check-change handler for RegisterActivity that keeps getCodeButton enabled exactly while the
 * watched compound button is checked.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class RegisterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterCheckChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.getCodeButton.setEnabled(b);
    }
}
