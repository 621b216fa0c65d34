/*
 * Shows the verify-code view when its button is checked and currentStep is at least 2. So the user
 * can return to this step but cannot jump ahead to it.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class FindPasswordStepTwoListener implements CompoundButton.OnCheckedChangeListener {
    final FindPasswordActivity activity;

    FindPasswordStepTwoListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (activity.currentStep >= 2) {
                // Clearing first leaves exactly one step view in the container after the add.
                activity.container.removeAllViews();
                activity.container.addView(activity.verifyCodeView);
            }
        }
    }
}
