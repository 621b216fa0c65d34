/*
 * Bottom-sliding dialog that offers reasons for cancelling an order. The constructor builds the
 * animated dialog once. It makes the background close it with animation and routes five option
 * views to this class. show stores a value that is later passed to the listener. Tapping one of
 * the first four options reports that option's text together with the stored value. The fifth
 * option only closes the dialog with animation. Picking a reason does not close the dialog by
 * itself, so callers use hide or dismiss.
 */
package app.ui.shop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.dialog.AnimDialog;

import com.zj.zjyg.R;

public class CancelOrderDialog implements View.OnClickListener, AnimDialog.DialogCallback {

    AnimDialog dialog;
    private ReasonSelectListener listener;
    private String reason;

    public CancelOrderDialog(Context context, final ReasonSelectListener listener) {
        this.listener = listener;

        if (dialog == null) {
            Animation animationEnter = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            dialog = new AnimDialog(context,
                    R.style.Theme_Dialog_Generic, animationEnter, animationOut);
            dialog.setDialogCallback(this);

            dialog.setContentView(R.layout.cancel_order_view);
            dialog.findViewById(R.id.TransitionDialogBackground)
                    .setOnClickListener(new CancelOrderBackgroundListener(this));

            dialog.findViewById(R.id.one).setOnClickListener(this);
            dialog.findViewById(R.id.two).setOnClickListener(this);
            dialog.findViewById(R.id.three).setOnClickListener(this);
            dialog.findViewById(R.id.four).setOnClickListener(this);
            dialog.findViewById(R.id.five).setOnClickListener(this);

        }


    }

    /**
     * The stored value becomes the second (orderId) argument of onReasonSelected, and calling show
     * while the dialog is already visible still replaces it.
     */
    public void show(String reason) {
        this.reason = reason;
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Options one to four fall to default, so each of them must be a TextView, and its
        // displayed text becomes the reason.
        switch (view.getId()) {
            default:
                String temp = ((TextView) view).getText().toString();
                listener.onReasonSelected(temp, this.reason);
                break;
            case R.id.five:
                hide();
                break;
        }
    }

    public static interface ReasonSelectListener {

        void onReasonSelected(String reason, String orderId);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();

    }

    /**
     * Animated counterpart of dismiss, which closes at once. Option five also uses it. It does
     * nothing when the dialog is not showing.
     */
    public void hide() {
        if (isShowing()) {
            dialog.dismissWithAnimation();
        }

    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }

    @Override
    public void afterAnimationOut() {
        Log.i("lanxi", "showAfterAnimationOut");
    }
}
