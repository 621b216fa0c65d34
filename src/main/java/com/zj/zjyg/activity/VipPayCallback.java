/*
 * Opens the common pay screen for the card whose buy button was tapped, marking the source as
 * FROM_VIP_CARD by its ordinal and waiting for a result under request code 1.
 */
package com.zj.zjyg.activity;

import android.content.Intent;

import com.zj.zjyg.adapter.VipCardAdapter;

class VipPayCallback implements VipCardAdapter.OnBuyClickListener {

    final VipCardActivity activity;

    VipPayCallback(VipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuyClick(String vipCardId) {
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("key_from", CommonPayActivity.PaySource.FROM_VIP_CARD.ordinal());
        intent.putExtra("vip_card_id", vipCardId);
        activity.startActivityForResult(intent, 1);
    }
}
