/*
 * Shows the set-password view in the recovery screen's container when its button is checked, but
 * only once currentStep has reached 3 or more. Earlier steps and unchecks leave the container
 * unchanged.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class FindPasswordStepThreeListener implements CompoundButton.OnCheckedChangeListener {
    final FindPasswordActivity activity;

    FindPasswordStepThreeListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (activity.currentStep >= 3) {
                activity.container.removeAllViews();
                activity.container.addView(activity.setPasswordView);
            }
        }
    }
}
