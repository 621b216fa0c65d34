package com.zj.zjyg.view.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * Texts and image of a pull-to-refresh loading layout.
 */
public interface ILoadingLayout {

    /**
     * Shown while pulling, before the pull is far enough to refresh.
     */
    void setPullLabel(CharSequence pullLabel);

    /**
     * Shown while the refresh runs.
     */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * Shown once the pull is far enough that releasing refreshes.
     */
    void setReleaseLabel(CharSequence releaseLabel);

    void setLoadingDrawable(Drawable drawable);
}
