package com.zj.zjyg.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The call button of the done layout opens the dialer with the service number, as the service
 * phone row of the account page does.
 */
class DrawMoneyCallClickListener implements View.OnClickListener {

    final DrawMoneyActivity activity;

    DrawMoneyCallClickListener(DrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "4000000000"));
        activity.startActivity(intent);
    }
}
