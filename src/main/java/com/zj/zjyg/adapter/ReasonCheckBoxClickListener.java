/*
 * Writes a reason checkbox's state back into the adapter's checkedStates at the row position given
 * at construction.
 */
package com.zj.zjyg.adapter;

import android.view.View;
import android.widget.CheckBox;

class ReasonCheckBoxClickListener implements View.OnClickListener {

    final CancelRefundReasonAdapter owner;
    final int position;

    ReasonCheckBoxClickListener(CancelRefundReasonAdapter owner, int position) {

        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        // A CheckBox toggles before its click listener runs, so isChecked here returns the new
        // state.
        owner.checkedStates.set(position, checkBox.isChecked());
    }
}
