/*
 * Reacts to a pay option being chosen. A tap on the id already stored in checkedPayId is ignored,
 * and the view id is mapped to a channel. Only a non-zero channel checks the button and requests a
 * payment order.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.view.PayRadioGroup;

class PayChannelSelectListener implements PayRadioGroup.PayRadioGroupListener {
    final CommonPayActivity  act;
    PayChannelSelectListener(CommonPayActivity act) {
        this.act = act;
    }
    @Override
    public void onChecked(PayRadioGroup radioGroup, int id) {
        if (act.checkedPayId != id) {
            int channel = act.channelFromViewId(id);
            if (channel != 0) {
                radioGroup.check(id);
                act.requestPaymentOrder(id, channel);
            }
        }
    }
}
