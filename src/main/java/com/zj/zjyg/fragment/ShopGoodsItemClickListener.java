/*
 * Switches the shop's goods list to the tapped category.
 */
package com.zj.zjyg.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShopGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final ShopGoodsFragment fragment;
    ShopGoodsItemClickListener(ShopGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter highlight and the selected class id both use the tapped position, so the
        // adapter rows and fragment.classes must stay in the same order and length.
        fragment.categoryAdapter.setSelectedPosition(position);
        fragment.categoryAdapter.notifyDataSetChanged();
        fragment.selectedClassId = fragment.classes.get(position).getId();
        // The goods request is made after selectedClassId is updated.
        fragment.requestGoods();
    }
}
