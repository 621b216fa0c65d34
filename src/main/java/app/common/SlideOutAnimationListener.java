package app.common;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to the slide-out of AnimUtils: once the view has moved up out of sight it is hidden.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {

    final AnimUtils animUtils;
    final View view;
    final float height;

    SlideOutAnimationListener(AnimUtils animUtils, View view, float height) {
        this.animUtils = animUtils;
        this.view = view;
        this.height = height;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
