/*
 * Abstract title bar with left, middle and right slots, each a ViewStub looked up in init that a
 * subclass inflates with a layout of its choosing. Inflating a slot registers this class as click
 * listener, and onClick routes clicks by view id to onLeftClick, onRightClick or onMiddleClick.
 * init must run before any inflate method, because the stubs stay null until then. A ViewStub can
 * be inflated only once, so each inflate method works a single time per instance.
 */
package titlebar;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.zj.zjyg.R;

abstract class TitleBarView extends BaseView implements View.OnClickListener {
    protected View leftView;
    protected View rightView;
    protected View middleView;
    private ViewStub leftStub;
    private ViewStub rightStub;
    private ViewStub middleStub;

    public TitleBarView(Activity activity) {
        super(activity);
        // This layout must contain the three stub ids looked up in init.
        setContentLayout(R.layout.couplet_titlebar);
    }

    @Override
    public void init() {
        super.init();
        middleStub = (ViewStub) findView(R.id.middleViewStub);
        leftStub = (ViewStub) findView(R.id.leftViewStub);
        rightStub = (ViewStub) findView(R.id.rightViewStub);
    }

    abstract void onLeftClick(View v);

    abstract void onMiddleClick(View v);

    abstract void onRightClick(View v);

    /**
     * The cast to T is unchecked; asking for the wrong type fails with ClassCastException where
     * the caller uses the result.
     */
    protected <T extends View> T inflateLeft(int res) {
        leftStub.setLayoutResource(res);
        leftView = leftStub.inflate();
        leftView.setOnClickListener(this);
        return (T) leftView;
    }

    /**
     * Returns null until inflateLeft has run.
     */
    protected <T extends View> T getLeftView() {
        if (leftView == null) {
            return null;
        }
        return (T) leftView;
    }

    /**
     * The layout given here must contain a view with id right_btn, or the next line fails.
     */
    protected <T extends View> T inflateRight(int res) {
        rightStub.setLayoutResource(res);
        rightView = rightStub.inflate();
        // the click listener goes on the right_btn child, not on the inflated root
        rightView.findViewById(R.id.right_btn).setOnClickListener(this);

        return (T) rightView;
    }

    protected <T extends View> T getRightView() {
        if (rightView == null) {
            return null;
        }
        return (T) rightView;
    }

    protected <T extends View> T inflateMiddle(int res) {
        middleStub.setLayoutResource(res);
        middleView = middleStub.inflate();
        middleView.setOnClickListener(this);
        return (T) middleView;
    }


    protected <T extends View> T getMiddleView() {
        if (middleView == null) {
            return null;
        }
        return (T) middleView;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id and checked left, right, then middle, so if two slots share an
        // id the earlier check wins.
        if (leftView != null && v.getId() == leftView.getId()) {
            onLeftClick(v);
        } else if (rightView != null && v.getId() == rightView.findViewById(R.id.right_btn).getId()) {
            onRightClick(v);
        } else if (middleView != null && v.getId() == middleView.getId()) {
            onMiddleClick(v);
        }
    }

}
