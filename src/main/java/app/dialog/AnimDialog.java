package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * Dialog whose content plays an enter animation when shown. dismissWithAnimation() plays the
 * exit animation and dismisses when it ends.
 */
public class AnimDialog extends Dialog implements Animation.AnimationListener {
    private Animation showAnimation;
    private Animation hideAnimation;
    private DialogCallback callback;

    public AnimDialog(Context context, int theme) {
        super(context, theme);
    }

    public AnimDialog(Context context, int theme, Animation showAnimation, Animation hideAnimation) {
        super(context, theme);
        setAnimations(showAnimation, hideAnimation);
    }

    public void setAnimations(Animation showAnimation, Animation hideAnimation) {
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        if (showAnimation != null) {
            getContent().startAnimation(showAnimation);
        }
    }

    /**
     * Does nothing when the callback intercepts. Without an exit animation it dismisses at once.
     */
    public void dismissWithAnimation() {
        if (callback != null && callback.shouldIntercept()) {
            return;
        }
        if (hideAnimation == null) {
            onAnimationEnd(null);
            return;
        }
        hideAnimation.setAnimationListener(this);
        getContent().startAnimation(hideAnimation);
    }

    private View getContent() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dismiss();
        if (callback != null) {
            callback.afterAnimationOut();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public interface DialogCallback {
        /**
         * Returning true keeps the dialog open when dismissWithAnimation() is called.
         */
        boolean shouldIntercept();

        void afterAnimationOut();
    }
}
