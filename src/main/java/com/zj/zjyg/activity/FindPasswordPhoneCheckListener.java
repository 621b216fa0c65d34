/*
 * Reacts to a compound button being checked on the password-recovery screen. It copies the
 * activity's stored phone into the phone field and, unless the activity is on step 1, swaps the
 * container back to the code-request view.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class FindPasswordPhoneCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FindPasswordActivity activity;

    FindPasswordPhoneCheckListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Nothing happens on uncheck or when no phone is stored, so the field keeps what the user
        // typed.
        if (isChecked && activity.phone != null) {
            activity.phoneEdit.setText(activity.phone);
            if (activity.currentStep != 1) {
                activity.container.removeAllViews();
                activity.container.addView(activity.getCodeView);
            }
        }
    }
}
