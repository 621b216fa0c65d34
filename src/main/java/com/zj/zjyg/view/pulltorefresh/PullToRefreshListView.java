package com.zj.zjyg.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The start loading layout is the list's first row, so item
 * positions count from 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.addHeaderView(headerLayout, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        View first = refreshableView.getChildAt(0);
        // The idle loading layout has no height, so a list scrolled back to its top shows row 1 first.
        return refreshableView.getFirstVisiblePosition() <= 1 && (first == null || first.getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
        return refreshableView.getLastVisiblePosition() >= refreshableView.getCount() - 1
                && (last == null || last.getBottom() <= refreshableView.getHeight());
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setTranscriptMode(int mode) {
        refreshableView.setTranscriptMode(mode);
    }
}
