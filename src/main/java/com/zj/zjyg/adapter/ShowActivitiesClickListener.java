/*
 * Expands one seller row's promotion details: on a click it reports the row position to the
 * adapter's expand listener with the flag true, then shows the up arrow at the right end of the
 * promotion count label.
 */
package com.zj.zjyg.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjyg.R;

class ShowActivitiesClickListener implements View.OnClickListener {
    final PoiListAdapter owner;
    final ViewGroup parent;
    final int position;
    final TextView titleView;

    ShowActivitiesClickListener(PoiListAdapter owner, ViewGroup parent, int position, TextView title) {
        this.owner = owner;
        this.parent = parent;
        this.position = position;
        this.titleView = title;
    }

    @Override
    public void onClick(View v) {
        this.owner.expandListener.onItemChildClick(v, parent, this.position, true, 0);

        Drawable icon = this.owner.context.getResources().getDrawable(R.mipmap.ic_cashier_arrow_up);
        // setCompoundDrawables draws a drawable within its bounds, so the bounds are set to its
        // minimum size first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());

        this.titleView.setCompoundDrawables(null, null, icon, null);
    }
}
