/*
 * Covers MainActivity's tabs and home page, WelcomeActivity's launch image and splash advert, the
 * red packets dialog and leaving by back, under Robolectric. The local cart is the content
 * provider at ZjContract.GoodsContract.CONTENT_URI: putInCart inserts rows and cartCount reads
 * them, and tests check that the tab badge and home goods rows follow it. The home list creates
 * views only for the rows on screen, so showRow, tapImage and collectImages scroll it a position
 * at a time and idle the main looper before looking at views. Ad images carry no text and are
 * found by the HomeAdBean in their view tag. tearDown resets the static location stubs after each
 * test.
 */
package com.zj.zjyg.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.provider.ZjContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import sdkstub.SdkStubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its home page, the launch image and the splash advert. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void tearDown() {
        // homeWithoutSections sets the stubbed city and point, which must not carry into other
        // tests.
        SdkStubs.reset();
    }

    /** Tabs switch pages; the badge sums the counts of the cart's rows, ".." above 99. */
    @Test
    public void tabsSwitchPagesAndTheBadgeCountsTheCart() {
        Screens.boot();
        // The cart rows go in after boot and before start, so the main screen finds them when it
        // opens: the badge sums 3 + 5 = 8.
        putInCart(101, 3);
        putInCart(2031, 5);
        MainActivity main = Screens.start();
        TextView badge = main.findViewById(R.id.count);
        Screens.waitUntil("the badge", () -> "8".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        ViewPager pages = main.findViewById(R.id.pager);
        Screens.click(main, "订单");
        assertEquals(1, pages.getCurrentItem());
        assertEquals("the home title's fading leaves other title bars", 255, Screens.withText(main, "订单").getBackground().getAlpha());
        Screens.click(main, "购物车");
        assertEquals(2, pages.getCurrentItem());
        Screens.click(main, "我的");
        assertEquals(3, pages.getCurrentItem());
        Screens.withText(main, "登录/注册");
        Screens.click(main, "首页");
        assertEquals(0, pages.getCurrentItem());

        // 92 more makes 100, above 99, so the badge shows .. in place of the number.
        putInCart(102, 92);
        Screens.waitUntil("the full badge", () -> "..".equals(badge.getText().toString()));
    }

    /** Banners, the category grid, the promotion rows (each with its items) and the shop rows. */
    @Test
    public void homePageShowsItsSections() {
        MainActivity main = Screens.start();
        ListView list = homeList(main);
        ViewPager banners = main.findViewById(R.id.headerViewPager);
        // The banner pager holds two ads.
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("超市", "水果", "蔬菜", "零食", "全部商家", "鲜果园", "田园时蔬", "敬请期待")));

        // Texts are gathered at each scroll position because rows off screen have no views; the
        // set collapses texts seen at several positions.
        Set<String> shown = new LinkedHashSet<>();
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            shown.addAll(Screens.texts(main));
            collectImages(list, shown);
        }
        // Images have no text, so they appear as the "image TITLE" entries that collectImages
        // adds.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "image 充值有礼",
                "苹果", "￥6.8", "鸡蛋", "西红柿", "黄瓜",
                "image 周末鲜果节", "image 夏日饮品", "image 邻里超市",
                "image 橙子", "image 鸡蛋", "image 土豆",
                "image 限时抢购", "image 香蕉", "image 纯牛奶", "image 会员专享",
                "今日促销", "image 矿泉水", "image 全麦面包",
                "附近商家", "邻里超市", "鲜果园", "田园菜场", "月售：560份")));
    }

    /** The home taps go where their click target says. */
    @Test
    public void homeTapsRouteByTheirTarget() {
        MainActivity main = Screens.start();
        ListView list = homeList(main);
        Screens.tap(main, "水果");
        // getNextStartedActivity takes the start off the queue, so each check sees only the start
        // caused by the tap just before it.
        assertStarted(ShopListActivity.class);
        Screens.tap(main, "敬请期待");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        // 敬请期待 only toasts; a null next start shows nothing was opened.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        tapImage(main, list, "周末鲜果节");
        assertStarted(SpecialEventsActivity.class);
        tapImage(main, list, "夏日饮品");
        // The web page gets the ad's special id, 2 here.
        assertEquals(2, assertStarted(WebViewActivity.class).getIntExtra(WebViewActivity.EXTRA_SPECIAL_ID, 0));
        tapImage(main, list, "橙子");
        assertStarted(GoodsDetailActivity.class);
        tapImage(main, list, "限时抢购");
        assertStarted(FlashSaleActivity.class);
        // The shop row is scrolled into view first, as a row off screen has no view to tap.
        showRow(main, list, "邻里超市");
        Screens.tap(main, "邻里超市");
        assertStarted(ShopActivity.class);
    }

    /** + and − on a home goods row change the local cart; the row and the badge follow it. */
    @Test
    public void plusAndMinusOnAHomeRowChangeTheCart() {
        MainActivity main = Screens.start();
        ListView list = homeList(main);
        showRow(main, list, "苹果");
        // The row is the parent of the name's TextView; its count and buttons are looked up inside
        // it.
        View apple = (View) Screens.withText(main, "苹果").getParent();
        TextView count = apple.findViewById(R.id.txt_foodCount_number);
        TextView badge = main.findViewById(R.id.count);

        apple.findViewById(R.id.img_foodCount_add).performClick();
        // The cart write and the redraw land after the click returns, so each step waits on both
        // views and the provider.
        Screens.waitUntil("one in the cart", () -> shows(count, badge, "1") && cartCount(101) == 1);
        apple.findViewById(R.id.img_foodCount_add).performClick();
        Screens.waitUntil("two in the cart", () -> shows(count, badge, "2") && cartCount(101) == 2);

        apple.findViewById(R.id.img_foodCount_dec).performClick();
        Screens.waitUntil("one left", () -> shows(count, badge, "1") && cartCount(101) == 1);
        apple.findViewById(R.id.img_foodCount_dec).performClick();
        // At zero the count, badge and − become INVISIBLE, not GONE; cartCount is 0 whether the
        // row is removed or holds 0.
        Screens.waitUntil("none left", () -> cartCount(101) == 0 && badge.getVisibility() == View.INVISIBLE
                && count.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, apple.findViewById(R.id.img_foodCount_dec).getVisibility());
    }

    /** The home rows show the counts the cart already holds, and follow it when it changes elsewhere. */
    @Test
    public void homeRowsShowTheCartsCounts() {
        Screens.boot();
        putInCart(2031, 4);
        MainActivity main = Screens.start();
        ListView list = homeList(main);
        showRow(main, list, "鸡蛋");
        // Goods id 2031 is the eggs, as the row's count of 4 shows.
        TextView eggs = ((View) Screens.withText(main, "鸡蛋").getParent()).findViewById(R.id.txt_foodCount_number);
        Screens.waitUntil("the cart's count on the row", () -> "4".equals(eggs.getText().toString()));

        // A delete with no selection removes every cart row, and the eggs row empties without any
        // tap.
        Screens.app().getContentResolver().delete(ZjContract.GoodsContract.CONTENT_URI, null, null);
        Screens.waitUntil("the row emptied", () -> eggs.getVisibility() == View.INVISIBLE);
    }

    /** The error path: a city with no home sections shows the empty view. */
    @Test
    public void homeWithoutSectionsShowsTheEmptyView() {
        // The stubbed fix is moved to a city with no home sections.
        SdkStubs.city = "宁波市";
        SdkStubs.cityCode = "0574";
        SdkStubs.poiName = "天一广场";
        Screens.boot();
        Screens.chooseCity();
        // The chosen city is written after chooseCity and before WelcomeActivity is built, so the
        // home page asks for this city.
        prefs().edit().putString("selected_city", "宁波市").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity main = Screens.next(MainActivity.class);
        View empty = main.findViewById(R.id.empty_layout);
        Screens.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        Screens.withText(main, "请求失败，请重试！");
        // With the empty view shown, the home list itself is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.list_view).getVisibility());
    }

    /** Logged in, the new red packets show in a dialog once. */
    @Test
    public void newRedPacketsShowOnStart() throws InterruptedException {
        Screens.boot();
        TestServer.server().addMember("新会员", "13900000007", "x");
        // A fresh member is signed in before start, as the dialog shows only when logged in.
        Screens.signIn("13900000007");
        Screens.start();
        // The dialog appears after start returns, so it is polled.
        Screens.waitUntil("the red packets dialog", () -> redPacketsDialog() != null);
        Dialog dialog = redPacketsDialog();
        List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("恭喜获得3个红包",
                "新人红包", "满20元可用", "无门槛红包", "任意金额可用", "满50减10", "满50元可用")));

        dialog.getWindow().getDecorView().findViewById(R.id.img_cancel).performClick();
        // The cancel image closes the dialog.
        Screens.waitUntil("the dialog closed", () -> !dialog.isShowing());
    }

    /** The launch image is fetched and stored, and the next start shows it. */
    @Test
    public void launchImageShowsOnTheNextStart() {
        Screens.start();
        // The first start fetches and stores the image; a second WelcomeActivity then reads it
        // from storage.
        waitForLaunchImage();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView image = welcome.findViewById(R.id.image);
        Screens.waitUntil("the stored image", () -> image.getDrawable() != null);
        // The image is set as the drawable; the background stays null.
        assertNull(image.getBackground());
    }

    /** A tap on the splash advert opens its web page. */
    @Test
    public void splashAdvertOpensItsPage() {
        Screens.start();
        waitForLaunchImage();
        // img_click is 2 after the first start, and the same 2 reaches the web page as its special
        // id.
        assertEquals(2, prefs().getInt("img_click", 0));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.image).performClick();
        // The tap finishes the welcome screen and opens the web page at once.
        assertTrue(welcome.isFinishing());
        WebViewActivity page = Screens.next(WebViewActivity.class);
        assertEquals(2, page.getIntent().getIntExtra(WebViewActivity.EXTRA_SPECIAL_ID, 0));
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(TestServer.url()));
        // The main looper is moved three seconds ahead, so delayed work posted by the welcome
        // screen runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("the launcher's timer opens nothing more", shadowOf(Screens.app()).getNextStartedActivity());
    }

    /** Back twice within 2 s leaves; presses further apart only ask again. */
    @Test
    public void backTwiceExits() throws InterruptedException {
        MainActivity main = Screens.start();
        pressBack(main);
        assertEquals("再按一次 退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeps 2.1 s of real time, just past the 2 s window; a shorter wait would let the next
        // press exit.
        Thread.sleep(2100);
        pressBack(main);
        assertFalse(main.isFinishing());
        // Two toasts: the second press, outside the window, asked again instead of leaving.
        assertEquals(2, ShadowToast.shownToastCount());
        pressBack(main);
        // The third press falls within 2 s of the second and finishes the screen.
        assertTrue(main.isFinishing());
    }

    private static SharedPreferences prefs() {
        return Screens.app().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
    }

    /** A goods row of the local cart, as a shop page stores it. */
    private static void putInCart(int goodsId, int count) {
        // Only goods_id and buy_num vary; shop, price and freight are fixed, and last_insert_time
        // is the current time.
        ContentValues values = new ContentValues();
        values.put("goods_id", goodsId);
        values.put("shop_id", 1);
        values.put("shop_name", "邻里超市");
        values.put("price", "6.8");
        values.put("buy_num", count);
        values.put("goods_name", "goods " + goodsId);
        values.put("freight", "5.0");
        values.put("last_insert_time", System.currentTimeMillis());
        Screens.app().getContentResolver().insert(ZjContract.GoodsContract.CONTENT_URI, values);
    }

    private static boolean shows(TextView count, TextView badge, String number) {
        // Text and visibility are both checked on the count and the badge, since a hidden view can
        // keep its old text.
        return number.equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE
                && number.equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE;
    }

    private static int cartCount(int goodsId) {
        // Try-with-resources closes the cursor; no matching row counts as 0.
        try (android.database.Cursor cursor = Screens.app().getContentResolver().query(
                ZjContract.GoodsContract.CONTENT_URI, null, "goods_id=?", new String[]{"" + goodsId}, null)) {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("buy_num")) : 0;
        }
    }

    private static ListView homeList(MainActivity main) {
        ListView list = main.findViewById(R.id.list_view);
        // More than one row means the sections have loaded, not just an empty or placeholder
        // adapter.
        Screens.waitUntil("the home sections", () -> list.getAdapter() != null && list.getCount() > 1);
        return list;
    }

    /** Scrolls the home list until a row shows the text. */
    private static void showRow(MainActivity main, ListView list, String text) {
        // If no position shows the text, the method returns silently and the tap that follows
        // fails instead.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            if (Screens.texts(main).contains(text)) {
                return;
            }
        }
    }

    /** Taps the image showing the ad with this title: a header banner or an image of a list row. */
    private static void tapImage(MainActivity main, ListView list, String title) {
        ViewPager banners = main.findViewById(R.id.headerViewPager);
        for (int page = 0; page < banners.getAdapter().getCount(); page++) {
            // Banner pages are switched without animation, then the looper is idled so the page's
            // views exist.
            banners.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            ImageView banner = findImage(banners, title);
            if (banner != null) {
                banner.performClick();
                return;
            }
        }
        // Only when no banner matches are the list rows searched, one scroll position at a time.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            ImageView image = findImage(list, title);
            if (image != null) {
                image.performClick();
                return;
            }
        }
        // Fails the test when no banner or row shows an image with this title.
        throw new AssertionError("no image of " + title);
    }

    private static ImageView findImage(View view, String title) {
        // Depth-first search: the first ImageView whose HomeAdBean tag has the title is returned,
        // or null.
        if (view instanceof ImageView && view.getTag() instanceof HomeAdBean
                && title.equals(((HomeAdBean) view.getTag()).getTitle())) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** "image TITLE" for each shown image that carries an ad. */
    private static void collectImages(View view, Set<String> shown) {
        // Every ad image found is added; the walk does not stop at the first.
        if (view instanceof ImageView && view.getTag() instanceof HomeAdBean) {
            shown.add("image " + ((HomeAdBean) view.getTag()).getTitle());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImages(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /** The shown dialog that tells of new red packets (a loading dialog may show beside it). */
    private static Dialog redPacketsDialog() {
        // getShownDialogs keeps dialogs that have since closed, so isShowing is checked as well as
        // the text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
            if (dialog.isShowing() && texts.contains("恭喜获得3个红包")) {
                return dialog;
            }
        }
        return null;
    }


    private static Intent assertStarted(Class<?> screen) {
        Intent intent = shadowOf(Screens.app()).getNextStartedActivity();
        // A missing start compares null to the class name and fails with both names shown, not
        // with a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static void waitForLaunchImage() {
        // img_version reaching 2 and a non-empty loading_img.png in the files dir together show
        // the image was both fetched and written.
        Screens.waitUntil("the launch image stored", () -> prefs().getLong("img_version", 0) == 2);
        assertTrue(new File(Screens.app().getFilesDir(), "loading_img.png").length() > 0);
    }

    private static void pressBack(MainActivity main) {
        // Sends a full press, down then up, then idles the looper so any toast or finish caused by
        // it has taken effect.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
