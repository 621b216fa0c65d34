/*
 * Forwards a tap to the onDelete callback of the owning AddressListAdapter's listener, passing the
 * position fixed at construction.
 */
package com.zj.zjyg.adapter;

import android.view.View;

class ItemTwoClickListener implements View.OnClickListener {

    final AddressListAdapter owner;
    final int position;

    ItemTwoClickListener(AddressListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onDelete(position);
    }
}
