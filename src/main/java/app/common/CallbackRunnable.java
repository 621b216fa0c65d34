/*
 * A Runnable that reports a finished fade by passing the listener's view and animation to the
 * listener's callback.
 */
package app.common;

class CallbackRunnable implements Runnable {

    final FadeAnimationListener listener;

    CallbackRunnable(FadeAnimationListener fadeAnimRunnable) {
        listener = fadeAnimRunnable;
    }

    @Override
    public void run() {
        listener.callback.onFadeFinished(listener.view, listener.animation);
    }

}
