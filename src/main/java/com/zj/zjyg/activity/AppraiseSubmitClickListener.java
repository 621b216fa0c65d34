/*
 * Submits the review for act.orderId with the comment text, the rating cut to an int (3.5 becomes
 * 3) and a fixed final argument "0".
 */
package com.zj.zjyg.activity;

import android.view.View;

class AppraiseSubmitClickListener implements View.OnClickListener {
    final AppraiseOrderActivity act;

    AppraiseSubmitClickListener(AppraiseOrderActivity act) {
        this.act = act;
    }

    @Override
    public void onClick(View view) {
        act.submitAppraise(act.orderId, act.commentEdit.getText()
                .toString(), (int) act.ratingBar.getRating(), "0");
    }
}
