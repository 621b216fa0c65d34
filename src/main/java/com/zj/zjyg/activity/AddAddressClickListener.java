package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
    final Activityaddress act;
    AddAddressClickListener(Activityaddress act) {
        this.act = act;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(act, AddAddressActivity.class);
        // Request code 1 (REQUEST_ADD_ADDRESS) marks a new address, distinct from code 2 used for editing.
        act.startActivityForResult(intent, 1);
    }
}
