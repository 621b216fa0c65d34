/*
 * Shows the about screen with a titled bar, and hands clicks on the update row to
 * ActivityAboutClickListener.
 */
package com.zj.zjyg.activity;

import android.os.Bundle;

import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;

import titlebar.TitleBarHelper;

/**
 * 关于: the update row checks for a newer version.
 */
public class ActivityAbout extends BaseActivity {

    private TitleBarHelper titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        // The title bar helper is called before and after setContentView, and the title is set
        // only once the layout is in place.
        titleBar.beforeSetContentView();
        setContentView(R.layout.takeout_fragment_about);
        titleBar.afterSetContentView();
        titleBar.setTitle("关于");
        findViewById(R.id.row_update).setOnClickListener(new ActivityAboutClickListener(this));
    }
}
