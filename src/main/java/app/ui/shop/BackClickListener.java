/*
 * Closes the red-package dialog with its exit animation when the bound view is clicked.
 */
package app.ui.shop;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RedPackageDialog outer;

    BackClickListener(RedPackageDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dialog.dismissWithAnimation();
    }
}
