/*
 * Click handler, attached to the cancel-order dialog's background, that closes that dialog with
 * its exit animation.
 */
package app.ui.shop;

import android.view.View;

class CancelOrderBackgroundListener implements View.OnClickListener {
    final CancelOrderDialog owner;

    CancelOrderBackgroundListener(CancelOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismissWithAnimation();
    }
}
