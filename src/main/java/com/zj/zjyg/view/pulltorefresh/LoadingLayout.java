/*
 * Inflates the pull header layout into itself and keeps one label per pull state.
 * PullToRefreshBase drives it: pullToRefresh() or releaseToRefresh() while the finger moves,
 * refreshing() after a release past the refresh distance, and reset() when the pull is dropped or
 * completed. The shown size is the height param of the inner layout, not this view's own size.
 */
package com.zj.zjyg.view.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zj.zjyg.R;

/**
 * The header or footer of a pull-to-refresh view. It is hidden (height 0) until pulled, grows with
 * the pull and shows a label for each state.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private View innerLayout;
    private ImageView image;
    private ProgressBar progress;
    private TextView text;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context) {
        super(context);
        // The layout is inflated directly into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.chat_pull_to_refresh_header_vertical, this);
        innerLayout = findViewById(R.id.fl_inner);
        image = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        text = (TextView) findViewById(R.id.pull_to_refresh_text);
        // At construction every label is still null, so the text starts empty and the inner layout
        // starts at height 0.
        reset();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // The pull label is the one shown when idle, so it is applied at once; the other two
        // labels only show when their state is entered.
        text.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    /**
     * Shows this many pixels of the layout.
     */
    void setVisibleHeight(int height) {
        // This resolves to FrameLayout.LayoutParams, so the cast holds only while fl_inner's
        // parent is a FrameLayout.
        LayoutParams params = (LayoutParams) innerLayout.getLayoutParams();
        params.height = height;
        innerLayout.setLayoutParams(params);
    }

    int getVisibleHeight() {
        // Returns the last height that was set, not a measured height; it is 0 after reset().
        return innerLayout.getLayoutParams().height;
    }

    void pullToRefresh() {
        text.setText(pullLabel);
    }

    void releaseToRefresh() {
        text.setText(releaseLabel);
    }

    void refreshing() {
        text.setText(refreshingLabel);
        // The image is swapped for the spinner here; reset() swaps them back.
        image.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Back to the hidden, idle state.
     */
    void reset() {
        text.setText(pullLabel);
        image.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        setVisibleHeight(0);
    }
}
