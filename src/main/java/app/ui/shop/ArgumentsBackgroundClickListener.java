/*
 * Click handler that closes the owning goods-arguments dialog with its exit animation when the
 * attached view is clicked.
 */
package app.ui.shop;

import android.view.View;

class ArgumentsBackgroundClickListener implements View.OnClickListener {

    final GoodsArgumentsDialog owner;

    ArgumentsBackgroundClickListener(GoodsArgumentsDialog owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismissWithAnimation();
    }
}
