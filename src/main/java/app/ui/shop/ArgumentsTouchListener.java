/*
 * Touch handler that returns true for every event, so each touch on the attached view is consumed
 * and handled no further.
 */
package app.ui.shop;

import android.view.MotionEvent;
import android.view.View;

class ArgumentsTouchListener implements View.OnTouchListener {

    final GoodsArgumentsDialog owner;

    ArgumentsTouchListener(GoodsArgumentsDialog owner) {

        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
