package com.zj.zjyg.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.provider.ZjContract;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the shop, goods and promotion tests share: finding rows, tiles and dialogs, reading the cart. */
final class ShopSteps {

    private ShopSteps() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
    /** The shown view holding this text under root, or null. */
    static TextView find(View root, String text) {
        return Screens.find(root, text);
    }

    /** Texts of the shown text views under root, in layout order. */
    static List<String> texts(View root) {
        return Screens.texts(root);
    }

    /** The text of the text view of this id (a badge, a price). */
    static String text(android.app.Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The view of a page (fragment) of the screen. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list row (a child of a list or grid) under root that shows this text. */
    static View row(View root, String text) {
        View row = find(root, text);
        assertNotNull("no row shows " + text + " in " + texts(root), row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks the view of this id inside the row that shows the text (a row's + or − button). */
    static void clickInRow(View root, String text, int id) {
        row(root, text).findViewById(id).performClick();
        idle();
    }

    /** Taps the row under root that shows the text, as a finger would. */
    static void tapRow(View root, String text) {
        View row = row(root, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The shown dialog that was opened last. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps the text in the last dialog: the nearest clickable view holding it takes the tap. */
    static void tapInDialog(String text) {
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** Taps the text under root: the nearest clickable view holding it takes the tap. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Scrolls the home page down until the tile of the ad with this title shows, and taps it. */
    static void tapHomeAd(MainActivity main, String title) {
        ListView home = (ListView) main.findViewById(R.id.list_view);
        for (int position = 0; position < home.getCount(); position++) {
            home.setSelection(position);
            idle();
            View tile = tile(home, title);
            if (tile != null) {
                tile.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no home tile " + title);
    }

    private static View tile(View view, String title) {
        if (view.isClickable() && view.getTag() instanceof HomeAdBean && title.equals(((HomeAdBean) view.getTag()).getTitle())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger on the view: down at a height (a fraction of the view's), moving to another in steps, up there.
     * The main looper does not run meanwhile.
     */
    static void drag(View view, float from, float to) {
        float fromY = view.getHeight() * from;
        float toY = view.getHeight() * to;
        long time = SystemClock.uptimeMillis();
        touch(view, time, MotionEvent.ACTION_DOWN, fromY);
        for (int step = 1; step <= 4; step++) {
            touch(view, time, MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * step / 4);
        }
        touch(view, time, MotionEvent.ACTION_UP, toY);
    }

    private static void touch(View view, long downTime, int action, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The local cart: buy counts by goods (SKU) id. */
    static Map<Integer, Integer> cart() {
        Map<Integer, Integer> counts = new HashMap<>();
        Cursor cursor = Screens.app().getContentResolver().query(ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            counts.put(cursor.getInt(cursor.getColumnIndex("goods_id")), cursor.getInt(cursor.getColumnIndex("buy_num")));
        }
        cursor.close();
        return counts;
    }
}
