/*
 * Check handler for RegisterActivity: when checked and step is at least 2, container is cleared
 * and shows verifyCodeView alone; unchecking, or checking at step 1, changes nothing.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class RegisterLevelTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterLevelTwoCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (activity.step >= 2) {
                activity.container.removeAllViews();
                activity.container.addView(activity.verifyCodeView);
            }
        }
    }
}
