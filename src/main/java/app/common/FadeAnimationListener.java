package app.common;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to the slide-in of AnimUtils; when it ends, the callback gets the view and the animation
 * through a CallbackRunnable posted on the view.
 */
class FadeAnimationListener implements Animation.AnimationListener {

    interface FadeCallback {
        void onFadeFinished(View view, Animation animation);
    }

    final AnimUtils animUtils;
    final View view;
    final float height;
    FadeCallback callback;
    Animation animation;

    FadeAnimationListener(AnimUtils animUtils, View view, float height) {
        this.animUtils = animUtils;
        this.view = view;
        this.height = height;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            view.post(new CallbackRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
