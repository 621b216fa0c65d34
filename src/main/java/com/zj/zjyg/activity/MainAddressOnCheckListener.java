/*
 * Counterpart of MainAddressOffCheckListener: a check clears femaleCheck and sets sex to 1, while
 * an uncheck leaves sex unchanged.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class MainAddressOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddAddressActivity act;
    MainAddressOnCheckListener(AddAddressActivity act) {
        this.act = act;
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            act.femaleCheck.setChecked(false);
            act.sex = 1;
        }
    }
}
