/*
 * Keeps the two sex checkboxes exclusive from one side. When the watched box becomes checked,
 * maleCheck is cleared and sex becomes 0; unchecking changes nothing, so sex keeps its last value.
 */
package com.zj.zjyg.activity;

import android.widget.CompoundButton;

class MainAddressOffCheckListener implements CompoundButton.OnCheckedChangeListener {
        final AddAddressActivity act;
        MainAddressOffCheckListener(AddAddressActivity act) {
            this.act = act;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (checked) {
                act.maleCheck.setChecked(false);
                act.sex = 0;
            }
        }
}
