/*
 * Drives the app under Robolectric from the home page into three promotion screens: a native
 * special-event page, a web page and the flash sales. Each test starts through home(), taps a
 * tile, takes the next activity, waits for its content and then checks both the screen and the
 * local cart. ShopSteps.cart() reads the goods content provider into a map of goods id to buy
 * count. The web test plays the WebView's part itself: it fetches the page over its URL and calls
 * the client callbacks directly, in the order a real load fires them.
 */
package com.zj.zjyg.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zj.zjyg.activity.ShopSteps.cart;
import static com.zj.zjyg.activity.ShopSteps.clickInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A native promotion page, a web promotion page and the flash sales, from the home page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Starts the app and returns the main activity only once "田园时蔬" shows, so a tile tap does not
     * race the home page's load.
     */
    private static MainActivity home() {
        MainActivity main = Screens.start();
        Screens.waitUntil("the home page", () -> Screens.texts(main).contains("田园时蔬"));
        return main;
    }

    @Test
    public void aPromotionPageAddsAndRemovesItsGoods() {
        Screens.tap(home(), "田园时蔬");
        SpecialEventsActivity special = Screens.next(SpecialEventsActivity.class);
        // The goods load after the screen opens, so the checks wait for a goods name first.
        Screens.waitUntil("the goods", () -> Screens.texts(special).contains("西红柿"));
        assertTrue(Screens.texts(special).containsAll(Arrays.asList("田园时蔬", "蔬菜专场", "西红柿", "500g", "￥4.5", "黄瓜", "￥3.8")));
        View list = special.findViewById(R.id.list_view);
        // One list row holds two goods side by side; one_select and two_select below are its two
        // halves.
        View pair = ShopSteps.row(list, "西红柿");
        // Each tap waits for the badge to count the one before, as a person's next tap would.
        int[] taps = {R.id.one_select, R.id.two_select, R.id.two_select};
        // Trace: taps are one_select, two_select, two_select, so the badge waits for "1", "2",
        // then "3". The cart then holds goods 301 once and goods 302 twice.
        for (int tap = 0; tap < taps.length; tap++) {
            pair.findViewById(taps[tap]).findViewById(R.id.img_foodCount_add).performClick();
            // A fresh String on each pass gives the lambda an effectively final value to capture;
            // tap is zero-based, hence the +1.
            String badge = String.valueOf(tap + 1);
            Screens.waitUntil("the badge", () -> badge.equals(ShopSteps.text(special, R.id.count)));
        }
        assertEquals(Integer.valueOf(1), cart().get(301));
        assertEquals(Integer.valueOf(2), cart().get(302));
        assertTrue(ShopSteps.texts(pair).containsAll(Arrays.asList("1", "2")));

        // Taking 301 from 1 to 0 removes its cart row entirely instead of keeping a count of 0.
        // The badge drops from 3 to 2, and the minus button hides.
        pair.findViewById(R.id.one_select).findViewById(R.id.img_foodCount_dec).performClick();
        Screens.waitUntil("the badge", () -> "2".equals(ShopSteps.text(special, R.id.count)));
        assertFalse(cart().containsKey(301));
        assertEquals(View.INVISIBLE, pair.findViewById(R.id.one_select).findViewById(R.id.img_foodCount_dec).getVisibility());

        special.findViewById(R.id.shop_cart_img).performClick();
        // The -1 default makes a missing tab extra fail the check; tab 2 is the cart.
        assertEquals(2, shadowOf(Screens.app()).getNextStartedActivity().getIntExtra(MainActivity.KEY_TAB_INDEX, -1));
    }

    /**
     * Fetches the page's HTML as UTF-8 so the test can pick links from the same page the WebView
     * was given.
     */
    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The link of the page's buy text following the goods' name. */
    private static String link(String page, String goods, String text) {
        // Matches the goods name and the rest of its paragraph, then lazily skips whole link
        // paragraphs until the first link whose text is `text`; group 1 is its href. Example:
        // "矿泉水…</p><p><a href=\"a\">查看详情</a></p><p><a href=\"b\">立即购买</a>" with 立即购买 yields b.
        Matcher matcher = Pattern.compile(goods + "[^<]*</p>(?:<p><a href=\"[^\"]*\">[^<]*</a></p>)*?<p><a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(goods + " " + text, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void theBuyLinksOfAWebPromotionPageAddGoods() throws IOException {
        MainActivity main = home();
        ShopSteps.tapHomeAd(main, "夏日饮品");
        WebViewActivity web = Screens.next(WebViewActivity.class);
        // Runs the main looper so the activity's load has been issued before the last loaded URL
        // is read.
        ShopSteps.idle();
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.endsWith("/admin/dispatchTemplate?specialId=2&mapCode=120.15507,30.274084"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_shop_cart).getVisibility());

        // What the WebView does with the page: it tells the clients, which hand its title and links on.
        String page = read(url);
        WebViewClient client = shadow.getWebViewClient();
        // Started, title, finished: the order a real WebView reports a load.
        client.onPageStarted(webView, url, null);
        shadow.getWebChromeClient().onReceivedTitle(webView, "夏日饮品");
        client.onPageFinished(webView, url);
        assertTrue(Screens.texts(web).contains("夏日饮品"));
        // A true result means the app handled the link itself rather than letting the WebView
        // navigate. Each buy link adds one, so the badge goes 1 then 2.
        assertTrue(client.shouldOverrideUrlLoading(webView, link(page, "矿泉水", "立即购买")));
        Screens.waitUntil("the badge", () -> "1".equals(ShopSteps.text(web, R.id.count)));
        assertTrue(client.shouldOverrideUrlLoading(webView, link(page, "矿泉水", "立即购买")));
        Screens.waitUntil("the badge", () -> "2".equals(ShopSteps.text(web, R.id.count)));
        assertEquals(Integer.valueOf(2), cart().get(204));

        // A detail link opens the goods detail screen instead, carrying goods id 105.
        assertTrue(client.shouldOverrideUrlLoading(webView, link(page, "车厘子", "查看详情")));
        assertEquals(105, Screens.next(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.GOODS_ID_KEY, 0));

        web.findViewById(R.id.shop_cart_img).performClick();
        assertEquals(2, shadowOf(Screens.app()).getNextStartedActivity().getIntExtra(MainActivity.KEY_TAB_INDEX, -1));
        // Back both finishes the web screen and starts the main activity on tab 0.
        web.onBackPressed();
        assertTrue(web.isFinishing());
        assertEquals(0, shadowOf(Screens.app()).getNextStartedActivity().getIntExtra(MainActivity.KEY_TAB_INDEX, -1));
    }

    @Test
    public void flashSalesShowTodayAndTomorrow() {
        // tapHomeAd scrolls the home list one position at a time until the tile's tag matches the
        // title.
        ShopSteps.tapHomeAd(home(), "限时抢购");
        FlashSaleActivity sales = Screens.next(FlashSaleActivity.class);
        Screens.waitUntil("today's sales", () -> Screens.texts(sales).contains("香蕉"));
        assertTrue(Screens.texts(sales).containsAll(Arrays.asList("天天特价", "今日特价,正在抢购", "明日特价,即将开始",
                "香蕉", "每人限购2件", "￥3.9", "￥5.5", "立即抢购", "纯牛奶", "￥29.9")));
        Screens.click(sales, "明日特价,即将开始");
        // Tapping the tomorrow label moves the pager to page 1.
        assertEquals(1, ((ViewPager) sales.findViewById(R.id.pager)).getCurrentItem());
        Screens.waitUntil("tomorrow's sales", () -> Screens.texts(sales).contains("西红柿"));
        assertTrue(Screens.texts(sales).containsAll(Arrays.asList("全麦面包", "￥2.9", "每人限购3件", "未开始")));

        Screens.click(sales, "今日特价,正在抢购");
        // Back on today's page, the rush button in the 香蕉 row opens that goods' detail, id 102.
        clickInRow(sales.findViewById(R.id.pager), "香蕉", R.id.txt_rush);
        assertEquals(102, Screens.next(GoodsDetailActivity.class).getIntent().getIntExtra(GoodsDetailActivity.GOODS_ID_KEY, 0));
    }
}
