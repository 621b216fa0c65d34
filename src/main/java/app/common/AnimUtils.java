/*
 * Static helpers that run view animations: scaling a view up or down by a pixel amount, sliding a
 * root view vertically, spinning a view, and posting a delayed runnable to it. scaleUp and
 * scaleDown turn an added width into a scale factor and hand it to scaleView, where the sign of
 * the factor chooses the direction. slideOut and slideIn are instance methods whose listeners are
 * built with this instance, the view and the height. pulse only posts a ClearAnimationRunnable
 * after 200 ms.
 */
package app.common;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {
    /**
     * Duration in milliseconds passed to setDuration in scaleView.
     */
    public static final long SCALE_DURATION = 1;

    public static void scaleUp(final View view, final float width) {
        if (view != null) {
            // Raises the view above its siblings so the enlarged view draws on top of them.
            view.bringToFront();
            // Factor is the added width over the view's own width, plus one; a 200 px wide view
            // with width 100 gives 100/200 + 1 = 1.5.
            final float scale = (width / view.getWidth()) + 1.0f;
            scaleView(view, scale);
        }
    }

    /**
     * Scale the given view, so it appears "small down".
     *
     * @param view  view
     * @param width width added to the view's own width
     */
    public static void scaleDown(final View view, final float width) {
        if (view != null) {
            final float scale = (width / view.getWidth()) + 1.0f;
            // Negating the factor sends scaleView into its shrink branch, e.g. 1.5 becomes -1.5.
            scaleView(view, scale * -1);
        }
    }

    /**
     * Create a scale animation and apply it to the view.
     * <p/>
     * <br>
     * To scale a view down, just apply a negative value to scale.
     *
     * @param view  view
     * @param scale negative or positive value
     */
    private static void scaleView(final View view, final float scale) {
        // A zero factor starts no animation; with the +1.0 in both callers this happens only when
        // width equals minus the view's width.
        if (scale != 0.0f) {
            // If the scale > 0, we create a "scale up" animation,
            // otherwise a "scale down" animation.
            ScaleAnimation scaleAnim;
            // Both branches pivot at the view's centre (0.5 relative to itself), so the view grows
            // or shrinks evenly on all sides.
            if (scale > 0.0f) {
                scaleAnim = new ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // Runs from -scale back to 1.0, so -1.5 animates from 1.5 to natural size, undoing
                // what scaleUp with the same width did.
                scaleAnim = new ScaleAnimation(-1.0f * scale, 1.0f, -1.0f * scale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            scaleAnim.setDuration(SCALE_DURATION);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            // Fill-after keeps the last frame, so a scaled-up view stays enlarged once the
            // animation ends.
            scaleAnim.setFillAfter(true);
            view.startAnimation(scaleAnim);
        }
    }

    /**
     * Moves the view up by height over 300 ms; AnimationSet(true) makes the child translation use
     * the set's interpolator.
     */
    final void slideOut(View rootView, float height) {
        AnimationSet animationSet = new AnimationSet(true);
        final TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -height);
        animationSet.addAnimation(anim);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new SlideOutAnimationListener(this, rootView, height));
        rootView.startAnimation(animationSet);
    }

    final void slideIn(View rootView, float height) {
        final AnimationSet animationSet = new AnimationSet(true);
        // Starts height above the resting spot and slides down into place over 200 ms.
        final TranslateAnimation anim = new TranslateAnimation(0, 0, -height, 0);
        animationSet.addAnimation(anim);
        animationSet.setDuration(200);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new FadeAnimationListener(this, rootView, height));
        rootView.startAnimation(animationSet);
    }

    public static void spin(View view) {
        // A repeat count of -1 equals Animation.INFINITE, so the 300 ms full turn repeats until
        // the animation is cleared.
        applyRotation(view, 300, -1, Animation.RESTART);
    }

    public static void pulse(View view) {
        postDelayedAnimation(view);
    }

    private static void applyRotation(View view, long duration, int repeatCount, int repeatMode) {
        AnimationSet s = new AnimationSet(true);
        RotateAnimation r = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        r.setDuration(duration);
        r.setRepeatCount(repeatCount);
        r.setRepeatMode(repeatMode);
        // Each turn slows toward its end through the platform's decelerate interpolator.
        r.setInterpolator(view.getContext(), android.R.anim.decelerate_interpolator);
        s.addAnimation(r);
        view.startAnimation(s);
    }

    public static void postDelayedAnimation(View v) {
        if (v != null) {
            // A null view is ignored; otherwise the runnable goes into the view's message queue
            // and runs 200 ms later.
            v.postDelayed(new ClearAnimationRunnable(v), 200);
        }
    }
}
