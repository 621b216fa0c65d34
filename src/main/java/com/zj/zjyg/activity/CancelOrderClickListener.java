/*
 * Builds the cancel-reason string and passes it to submitCancel. The indices of checked reasons
 * are gathered into selectedReasonIds, which is cleared first so repeated clicks don't pile up.
 * Each reason text gets a trailing "|" and the free text follows "_", so reasons A and C plus text
 * x give "A|C|_x".
 */
package com.zj.zjyg.activity;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

    final CancelOrderActrivity act;

    CancelOrderClickListener(CancelOrderActrivity act) {
        this.act = act;
    }

    @Override
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder();
        act.selectedReasonIds.clear();
        for (int i = 0; i < act.reasons.size(); i++) {
            if (act.reasonAdapter.getCheckedStates().get(i)) {
                act.selectedReasonIds.add(i);
            }
        }
        for (int i = 0; i < act.selectedReasonIds.size(); i++) {
            builder.append(act.reasons.get(act.selectedReasonIds.get(i)).getReson() + "|");
        }
        act.submitCancel(builder.toString() + "_" + act.contentEdit.getText().toString());
    }
}
