package titlebar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * A view set in the activity's custom window title. The activity must request
 * Window.FEATURE_CUSTOM_TITLE before setContentView, and init() must run after it.
 */
class BaseView {
    protected Activity activity;
    private int contentLayout;

    public BaseView(Activity activity) {
        this.activity = activity;
    }

    protected void setContentLayout(int layout) {
        contentLayout = layout;
    }

    /**
     * Inflates the content layout into the window's title area.
     */
    public void init() {
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, contentLayout);
    }

    protected View findView(int id) {
        return activity.findViewById(id);
    }
}
