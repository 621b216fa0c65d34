/*
 * Focus handler for the count field. When the field gains focus, it sets the count dialog's window
 * to always show the soft keyboard; losing focus changes nothing.
 */
package app.ui.shop;

import android.view.View;
import android.view.WindowManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {

    final GoodsCountDialog dialog;

    SoftInputFocusListener(GoodsCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
