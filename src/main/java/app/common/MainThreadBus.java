/*
 * Otto event bus that delivers every event on the main thread: posts made on the main looper go
 * straight through, and posts from other threads are re-posted through a Handler bound to the main
 * looper.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // From a background thread, post returns at once and subscribers run later, after
            // messages already queued on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
