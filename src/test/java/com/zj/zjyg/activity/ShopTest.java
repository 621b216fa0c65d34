/*
 * Walks from the home page through a category's shop list into one shop under Robolectric.
 * openCategory starts the app, taps a category tile and waits for a given text on the shop list;
 * openFruitShop builds on it to open 鲜果园 and wait for its goods. The tests check shop order and
 * the empty list, the shop's goods, comment and detail pages, and adding from rows and from the
 * shop's search. They read the result back through ShopSteps.cart() or the goods content provider.
 * Loads finish after the action that starts them, so nearly every step is followed by a waitUntil
 * on the text or count it should produce.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.bean.SellerModel;
import com.zj.zjyg.fragment.ShopCommentFragment;
import com.zj.zjyg.fragment.ShopDetailFragment;
import com.zj.zjyg.fragment.ShopGoodsFragment;
import com.zj.zjyg.provider.ZjContract;
import com.zj.zjyg.view.HackyViewPager;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.zj.zjyg.activity.ShopSteps.cart;
import static com.zj.zjyg.activity.ShopSteps.clickInRow;
import static com.zj.zjyg.activity.ShopSteps.page;
import static com.zj.zjyg.activity.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops of a category, a shop's goods, comments and details, adding from a shop and its search. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** From the start, the category tile to its shop list. */
    private static ShopListActivity openCategory(String category, String firstShop) {
        MainActivity main = Screens.start();
        Screens.waitUntil("the home page", () -> Screens.texts(main).contains(category));
        Screens.tap(main, category);
        ShopListActivity list = Screens.next(ShopListActivity.class);
        // For a category with no shop in range, firstShop is the empty view's text, so the wait
        // still ends.
        Screens.waitUntil("the shops", () -> Screens.texts(list).contains(firstShop));
        return list;
    }

    /** From the start, the category tile "水果" to its shop list, then the shop 鲜果园 with its goods. */
    static ShopActivity openFruitShop() {
        Screens.tapRow(openCategory("水果", "鲜果园"), "鲜果园");
        ShopActivity shop = Screens.next(ShopActivity.class);
        // The goods page counts as loaded once a price, ￥6.8, shows.
        Screens.waitUntil("the goods", () -> texts(page(shop, ShopGoodsFragment.class)).contains("￥6.8"));
        return shop;
    }

    /**
     * Reads adapter items rather than views, so shops scrolled out of sight still count, in the
     * adapter's order.
     */
    private static List<String> shopNames(ShopListActivity list) {
        List<String> names = new ArrayList<>();
        ListView rows = (ListView) list.findViewById(R.id.mListView);
        for (int i = 0; i < rows.getCount(); i++) {
            // Assumes every item of the list is a SellerModel; any other item type throws
            // ClassCastException.
            names.add(((SellerModel) rows.getItemAtPosition(i)).getName());
        }
        return names;
    }

    @Test
    public void aCategoryListsItsShopsNearestFirst() {
        ShopListActivity all = openCategory("全部商家", "邻里超市");
        assertTrue(Screens.texts(all).contains("全部商家"));
        // The shop beyond its delivery range is left out.
        assertEquals(Arrays.asList("邻里超市", "鲜果园", "田园菜场"), shopNames(all));

        ShopListActivity fruit = openCategory("水果", "鲜果园");
        assertEquals(Collections.singletonList("鲜果园"), shopNames(fruit));
        // The fruit row shows the distance, monthly sales and opening hours.
        assertTrue(Screens.texts(fruit).containsAll(Arrays.asList("977m", "月售：320份", "08:30-21:30")));
        Screens.tapRow(fruit, "鲜果园");
        ShopActivity shop = Screens.next(ShopActivity.class);
        // The shop screen is handed its name, minimum order (20) and delivery fee (3) as extras; a
        // delta of 0 demands exact floats.
        assertEquals("鲜果园", shop.getIntent().getStringExtra("shopname"));
        assertEquals(20f, shop.getIntent().getFloatExtra("listmoney", 0), 0);
        assertEquals(3f, shop.getIntent().getFloatExtra("delivery_fee", 0), 0);
    }

    @Test
    public void aCategoryWithNoShopInRangeShowsTheEmptyView() {
        // Only the empty view's text appears, and the list itself is GONE rather than empty but
        // shown.
        ShopListActivity list = openCategory("零食", "不存在相关店铺");
        assertEquals(View.GONE, list.findViewById(R.id.mListView).getVisibility());
    }

    @Test
    public void aShopShowsGoodsByClassCommentsAndDetails() {
        ShopActivity shop = openFruitShop();
        View goods = page(shop, ShopGoodsFragment.class);
        assertTrue(Screens.texts(shop).containsAll(Arrays.asList("鲜果园", "购物", "评论", "商家")));
        assertTrue(texts(goods).containsAll(Arrays.asList("当季水果", "进口水果", "苹果", "月售：120")));
        // Tapping a class row on the goods page swaps the goods list: imported fruit in, 苹果 out.
        ShopSteps.tapRow(goods, "进口水果");
        Screens.waitUntil("the imported fruit", () -> texts(goods).contains("车厘子"));
        assertTrue(texts(goods).contains("草莓"));
        assertFalse(texts(goods).contains("苹果"));
        // The bulletin closes.
        shop.findViewById(R.id.btn_cancel_bulletin).performClick();
        // After the close button the bulletin's text is no longer among the shown texts.
        assertFalse(texts(goods).contains("运营前期，订单价格与实际价格会有少量偏差，如需确认价格请联系商家!"));

        // Comments: the good ones first, then all of them, ten a page and more at the list's end.
        Screens.click(shop, "评论");
        // page() finds the fragment by type, since all three pages belong to one activity.
        View comments = page(shop, ShopCommentFragment.class);
        assertTrue(texts(comments).contains("苹果很脆很甜，送得也快"));
        assertFalse(texts(comments).contains("送得有点慢"));
        Screens.click(shop, "全部");
        PullToRefreshListView pullList = (PullToRefreshListView) comments.findViewById(R.id.mListView);
        // The pull-to-refresh view wraps a plain ListView as its first child; counts are read from
        // that.
        ListView rows = (ListView) pullList.getChildAt(0);
        // The count is 1 + 10: ten comments and one row besides them, so 11 in all.
        Screens.waitUntil("all comments", () -> rows.getCount() == 1 + 10);
        // Moving to the last row first makes the upward drag, from 90% to 10% of the height, a
        // pull at the list's end. It loads two more, so 13.
        rows.setSelection(rows.getCount() - 1);
        ShopSteps.idle();
        ShopSteps.drag(pullList, 0.9f, 0.1f);
        Screens.waitUntil("the second page", () -> rows.getCount() == 1 + 12);
        Screens.click(shop, "差评");
        // The 差评 filter replaces the list with its two comments: 1 + 2 rows.
        Screens.waitUntil("the bad comments", () -> rows.getCount() == 1 + 2);
        assertTrue(texts(comments).containsAll(Arrays.asList("有两个苹果碰伤了", "已为您补发")));

        // The shop's details, and its phone.
        Screens.click(shop, "商家");
        View details = page(shop, ShopDetailFragment.class);
        assertTrue(texts(details).containsAll(Arrays.asList("鲜果园", "4.6", "新鲜水果每日到店", "30", "20", "3.0",
                "08:30-21:30", "满30减5", "满60减12", "品牌商家", "杭州市下城区武林路1号", "0571-88000001")));
        // The phone number's text view itself may not be clickable; tap climbs to the nearest
        // clickable parent.
        ShopSteps.tap(details, "0571-88000001");
        Intent call = shadowOf(Screens.app()).getNextStartedActivity();
        // A tel: URI with ACTION_VIEW opens the dialler instead of placing the call.
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());
    }

    @Test
    public void plusOnAGoodsRowAddsItToTheCart() {
        ShopActivity shop = openFruitShop();
        View goods = page(shop, ShopGoodsFragment.class);
        // clickInRow idles the looper after the click, but the badge still needs waitUntil.
        clickInRow(goods, "苹果", R.id.add_to_shop_cart);
        Screens.waitUntil("the badge", () -> "1".equals(ShopSteps.text(shop, R.id.buy_goods_count)));
        assertEquals("添加商品成功！", ShadowToast.getTextOfLatestToast());
        clickInRow(goods, "苹果", R.id.add_to_shop_cart);
        Screens.waitUntil("the badge", () -> "2".equals(ShopSteps.text(shop, R.id.buy_goods_count)));
        clickInRow(goods, "香蕉", R.id.add_to_shop_cart);
        Screens.waitUntil("the badge", () -> "3".equals(ShopSteps.text(shop, R.id.buy_goods_count)));
        Map<Integer, Integer> cart = cart();
        // Apple was added twice and banana once, so goods 101 counts 2 and 102 counts 1.
        assertEquals(2, (int) cart.get(101));
        assertEquals(1, (int) cart.get(102));

        // Goods with several specifications open their detail instead.
        ListView rows = (ListView) ((PullToRefreshListView) goods.findViewById(R.id.list_sales_volume_board)).getChildAt(0);
        // find only sees shown views, so the list scrolls to its end to lay out the 橙子 row.
        rows.setSelection(rows.getCount() - 1);
        ShopSteps.idle();
        clickInRow(goods, "橙子", R.id.add_to_shop_cart);
        assertEquals(103, Screens.next(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.GOODS_ID_KEY, 0));
        // Opening the detail added nothing: the cart still holds the same two goods.
        assertEquals(2, cart().size());
    }

    @Test
    public void searchInAShopAddsWhatItFinds() {
        ShopActivity shop = openFruitShop();
        shop.findViewById(R.id.right_img).performClick();
        SearchInShopActivity search = Screens.next(SearchInShopActivity.class);
        Screens.click(search, "搜索");
        // An empty search is refused with a toast before any request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        EditText input = (EditText) search.findViewById(R.id.editor);
        input.setText("西瓜");
        Screens.click(search, "搜索");
        // A search with no match shows "无该商品" instead of a list.
        Screens.waitUntil("no goods", () -> "无该商品".equals(ShadowToast.getTextOfLatestToast()));

        input.setText("橙");
        Screens.click(search, "搜索");
        Screens.waitUntil("the oranges", () -> Screens.texts(search).contains("/整箱5kg"));
        assertTrue(Screens.texts(search).containsAll(Arrays.asList("橙子", "/单个", "49", "已售:0")));
        // The 5kg box is one specification of 橙子; its buy button adds goods 1032.
        clickInRow(search.findViewById(R.id.search_list), "/整箱5kg", R.id.buy_goods_btn);
        Screens.waitUntil("the goods added", () -> "添加商品成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The shop's minimum order and delivery fee go to the cart each under its own name.
        Cursor row = Screens.app().getContentResolver().query(ZjContract.GoodsContract.CONTENT_URI, null, null, null, null);
        // Reads the first row; the search added one row to a cart that started empty.
        row.moveToFirst();
        assertEquals(1032, row.getInt(row.getColumnIndex("goods_id")));
        // Both amounts are stored as strings, so they are parsed before comparing.
        assertEquals(20f, Float.parseFloat(row.getString(row.getColumnIndex("min_freight"))), 0);
        assertEquals(3f, Float.parseFloat(row.getString(row.getColumnIndex("freight"))), 0);
        row.close();

        search.findViewById(R.id.back).performClick();
        assertTrue(search.isFinishing());
        // Back on the shop, its badge counts the goods added from search.
        Screens.waitUntil("the shop's badge", () -> "1".equals(ShopSteps.text(shop, R.id.buy_goods_count)));
    }

    @Test
    public void theCartIconOfAShopOpensTheCartTab() {
        // Follows openFruitShop's path by hand to keep the main activity, which the cart icon
        // returns to.
        MainActivity main = Screens.start();
        Screens.waitUntil("the home page", () -> Screens.texts(main).contains("水果"));
        Screens.tap(main, "水果");
        ShopListActivity list = Screens.next(ShopListActivity.class);
        Screens.waitUntil("the shops", () -> Screens.texts(list).contains("鲜果园"));
        Screens.tapRow(list, "鲜果园");
        ShopActivity shop = Screens.next(ShopActivity.class);
        shop.findViewById(R.id.shop_cart_img).performClick();
        // The cart icon finishes the shop itself; the brought-back main activity then shows the
        // cart tab checked and pager page 2.
        assertTrue(shop.isFinishing());
        Screens.bringBack(main);
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_shop_cart)).isChecked());
        assertEquals(2, ((HackyViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    /** A shop the server no longer knows (opened from an old order): a failed "more" leaves later pulls working. */
    @Test
    public void aFailedLoadOfMoreCommentsLetsTheNextPullLoadAgain() {
        // The shop is built straight from an intent for id 99, so boot and chooseCity run first
        // instead of Screens.start().
        Screens.boot();
        Screens.chooseCity();
        Intent intent = new Intent(Screens.app(), ShopActivity.class).putExtra("id", "99").putExtra("shopname", "旧店");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        Screens.click(shop, "评论");
        View comments = page(shop, ShopCommentFragment.class);
        PullToRefreshListView pullList = (PullToRefreshListView) comments.findViewById(R.id.mListView);
        // Two pulls: the second shows "正在载入..." again only if the failed first load ended its
        // loading state.
        for (int pull = 0; pull < 2; pull++) {
            ShopSteps.drag(pullList, 0.9f, 0.1f);
            assertTrue(texts(comments).toString(), texts(comments).contains("正在载入..."));
            Screens.waitUntil("the failed answer", () -> !texts(comments).contains("正在载入..."));
        }
    }
}
