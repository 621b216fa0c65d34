package com.zj.zjyg.view.pulltorefresh;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** A pull down from the top of the list refreshes; the loading header is the list's first row. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private void touch(PullToRefreshListView view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullFromStartCallsListenerUntilRefreshComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PullToRefreshListView listView = new PullToRefreshListView(activity, null);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        final int[] refreshes = {0};
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes[0]++;
            }
        });
        activity.setContentView(listView);
        shadowOf(getMainLooper()).idle();

        assertEquals("a", listView.refreshableView.getItemAtPosition(1));

        touch(listView, MotionEvent.ACTION_DOWN, 100);
        touch(listView, MotionEvent.ACTION_MOVE, 130);
        touch(listView, MotionEvent.ACTION_MOVE, 400);
        touch(listView, MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes[0]);
        assertTrue(listView.headerLayout.getVisibleHeight() > 0);

        // A pull while refreshing is ignored.
        touch(listView, MotionEvent.ACTION_DOWN, 100);
        touch(listView, MotionEvent.ACTION_MOVE, 400);
        touch(listView, MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes[0]);

        listView.onRefreshComplete();
        assertEquals(0, listView.headerLayout.getVisibleHeight());
    }
}
