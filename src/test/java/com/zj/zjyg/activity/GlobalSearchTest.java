package com.zj.zjyg.activity;

import android.view.View;
import android.widget.ListView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search from the home page's search bar, with hot words and history. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    private static SearchActivity openSearch(MainActivity main) {
        Screens.click(main, "搜索商家或商品");
        SearchActivity search = Screens.next(SearchActivity.class);
        Screens.waitUntil("the hot words", () -> Screens.texts(search).contains("牛奶"));
        return search;
    }

    /** Taps the search field, types the word and taps 搜索. */
    private static void type(SearchActivity search, String word) {
        search.searchInput.requestFocus();
        shadowOf(search).setCurrentFocus(search.searchInput);
        search.searchInput.setText(word);
        Screens.click(search, "搜索");
    }

    /** The result screen opened; it asks the server as it is created, so older toasts are cleared first. */
    private static GlobalSearchResultActivity results() {
        ShadowToast.reset();
        GlobalSearchResultActivity results = Screens.next(GlobalSearchResultActivity.class);
        Screens.waitUntil("the search answer", () -> results.resultList.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return results;
    }

    @Test
    public void aTypedWordAHistoryRowOrAHotWordOpensTheShopsFound() {
        SearchActivity search = openSearch(Screens.start());
        type(search, "果");

        GlobalSearchResultActivity results = results();
        List<String> shown = Screens.texts(results);
        // 鲜果园 delivers to 武林广场 and comes first; 远郊零食铺 (坚果礼盒) is out of reach, greyed.
        assertTrue(shown.toString(), shown.indexOf("鲜果园") >= 0 && shown.indexOf("鲜果园") < shown.indexOf("远郊零食铺"));
        assertTrue(shown.contains("苹果") && shown.contains("坚果礼盒"));
        ListView list = results.resultList;
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imge_empty).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imge_empty).getVisibility());
        // A shop out of reach and its goods don't open; a shop in reach and its goods do.
        Screens.tap(results, "远郊零食铺");
        Screens.tap(results, "坚果礼盒");
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());
        Screens.tap(results, "鲜果园");
        assertEquals(ShopActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(results, "苹果");
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());

        // A word found nowhere says so.
        type(search, "钢琴");
        GlobalSearchResultActivity none = results();
        assertNull(none.resultList.getAdapter());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        // Both words are kept in the history, newest first; a history row searches its word again.
        Screens.waitUntil("the history", () -> search.searchList.getCount() == 2);
        assertEquals("{name=钢琴}", search.searchList.getItemAtPosition(0).toString());
        Screens.tapRow(search, "果");
        assertTrue(Screens.texts(results()).contains("鲜果园"));
        // A hot word searches at once.
        Screens.click(search, "牛奶");
        assertTrue(Screens.texts(results()).containsAll(Arrays.asList("邻里超市", "纯牛奶")));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        MainActivity main = Screens.start();
        SearchActivity search = openSearch(main);
        Screens.click(search, "面包");
        results();
        Screens.waitUntil("the history", () -> search.searchListLayout.getVisibility() == View.VISIBLE);

        Screens.click(search, "清空搜索历史");
        assertEquals(View.GONE, search.searchListLayout.getVisibility());
        // Opened again, the screen shows no history, and a new search shows only its own word.
        search.finish();
        SearchActivity again = openSearch(main);
        assertFalse(Screens.texts(again).contains("清空搜索历史"));
        Screens.click(again, "鸡蛋");
        results();
        Screens.waitUntil("the new history", () -> again.searchList.getCount() == 1);
        assertEquals("{name=鸡蛋}", again.searchList.getItemAtPosition(0).toString());
    }
}
