/*
 * Opens the shop for the tapped seller, passing its id as a string, its name, its minimum delivery
 * amount as a float and its delivery fee.
 */
package com.zj.zjyg.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zj.zjyg.bean.SellerModel;

class ShopItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ShopListActivity activity;

    ShopItemClickListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the activity's sellers list, which ShopListCallback fills and hands
        // to the adapter.
        SellerModel sellerModel = (SellerModel) activity.sellers.get(position);
        ShopActivity.start(activity,
                "" + sellerModel.getId(),
                sellerModel.getName(),
                sellerModel.getDeliveryMinAmount().floatValue(),
                sellerModel.getDeliveryFee());
    }
}
