/*
 * Check handler for RegisterActivity: when checked and step is at least 3, container's content is
 * replaced by setPasswordView; unchecking, or checking before step 3, leaves container unchanged.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class RegisterLevelThreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterLevelThreeCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (activity.step >= 3) {
                activity.container.removeAllViews();
                activity.container.addView(activity.setPasswordView);
            }
        }
    }
}
