/*
 * Opens CouponExplainActivity from the red-package dialog's context when the bound view is
 * clicked, and does not dismiss the dialog.
 */
package app.ui.shop;

import android.content.Intent;
import android.view.View;

import com.zj.zjyg.activity.CouponExplainActivity;

class CouponExplainClickListener implements View.OnClickListener {

    final RedPackageDialog outer;

    CouponExplainClickListener(RedPackageDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, CouponExplainActivity.class);
        outer.context.startActivity(intent);
    }
}
