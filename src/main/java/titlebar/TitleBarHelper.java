package titlebar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zj.zjyg.R;

/**
 * Title bar of the screens with a window title: back button, title and a right text button.
 * Call beforeSetContentView() before the activity's setContentView and afterSetContentView()
 * after it; the setters work once both have run.
 */
public class TitleBarHelper extends TitleBarView {
    private View.OnClickListener backListener;
    private View.OnClickListener rightListener;
    /**
     * Layout of the right slot; it must contain a view with id right_btn.
     */
    int rightLayout = R.layout.titlebar_right_text_btn;

    public TitleBarHelper(Activity activity) {
        super(activity);
    }

    public void beforeSetContentView() {
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    public void afterSetContentView() {
        init();
        inflateLeft(R.layout.titlebar_back_view);
        inflateMiddle(R.layout.titlebar_title_btn);
        inflateRight(rightLayout);
    }

    public void setTitle(CharSequence title) {
        ((TextView) getMiddleView()).setText(title);
    }

    public void setTitle(int resId) {
        ((TextView) getMiddleView()).setText(resId);
    }

    public void setRightText(String text) {
        ((TextView) getRightView().findViewById(R.id.right_btn)).setText(text);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    /**
     * Without a listener the back button finishes the activity.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        backListener = listener;
    }

    public void showBackButton() {
        getLeftView().setVisibility(View.VISIBLE);
    }

    @Override
    void onLeftClick(View v) {
        if (backListener != null) {
            backListener.onClick(v);
        } else {
            activity.finish();
        }
    }

    @Override
    void onMiddleClick(View v) {
    }

    @Override
    void onRightClick(View v) {
        if (rightListener != null) {
            rightListener.onClick(v);
        }
    }
}
