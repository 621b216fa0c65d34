/*
 * Check handler for RegisterActivity: when checked with a saved phone, it refills phoneEdit and,
 * unless step is 1, swaps container back to getCodeView; a null phone makes the check do nothing.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class RegisterTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterTypeCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (activity.phone != null) {
                activity.phoneEdit.setText(activity.phone);
                if (activity.step != 1) {
                    activity.container.removeAllViews();
                    activity.container.addView(activity.getCodeView);
                }
            }
        }
    }
}
