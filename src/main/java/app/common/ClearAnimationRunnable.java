/*
 * A Runnable that clears whatever animation is attached to its view when it runs.
 */
package app.common;

import android.view.View;

final class ClearAnimationRunnable implements Runnable {

    final View v;

    ClearAnimationRunnable(View v) {
        this.v = v;
    }

    @Override
    public void run() {
        v.clearAnimation();
    }

}
