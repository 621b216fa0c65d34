/*
 * Robolectric tests that drive the app's money screens against a local test server, checking
 * visible texts, toasts and the member data the server itself returns. Each test signs in either
 * the seeded member or a fresh one added by member, then walks the screens through the Screens and
 * ShopSteps helpers. Tapping pay on a screen never settles an order: a test reads the order id
 * from the pay screen and calls TestServer.markPaid. The helpers call, read and page fetch URLs
 * directly, so a member must be signed in first, because call takes its token from Screens.app().
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.fragment.MyInforFragment;
import com.zj.zjyg.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.PasswordEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets, recharge, withdrawal and VIP cards, from the me tab and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    // ---- the usable red packets, their history and the rules

    @Test
    public void redPacketsTheirHistoryAndRules() throws Exception {
        // The seeded member must be signed in before meTab, whose wait only ends once a loaded
        // balance with decimals shows.
        Screens.boot();
        Screens.signIn(Screens.MEMBER_TEL);
        MainActivity main = meTab();
        Screens.tap(main, "红包");
        RedPackageActivity packets = Screens.next(RedPackageActivity.class);
        // The packets load asynchronously, so asserting on the texts before this wait would see an
        // empty list.
        Screens.waitUntil("the red packets", () -> Screens.texts(packets).contains("新人红包"));
        assertTrue(Screens.texts(packets).containsAll(Arrays.asList("红包", "周末红包", "满40元可用", "无门槛红包",
                "任意金额可用", "限尾号8000手机-app在线支付使用")));
        // Expired packets belong only to the history screen (checked below), never to the usable
        // list.
        assertFalse(Screens.texts(packets).contains("过期红包"));
        ListView list = (ListView) packets.findViewById(R.id.red_package_list);
        // This scrolls to the last row and lets queued work run, so whatever the list does on
        // reaching its end happens before the next tap.
        list.setSelection(list.getCount() - 1);
        ShopSteps.idle();

        Screens.click(packets, "红包说明");
        CouponExplainActivity rules = Screens.next(CouponExplainActivity.class);
        // page() fetches the URL the WebView was given, because the shadow WebView renders nothing
        // itself.
        assertTrue(page(rules).contains("每笔订单限用一个红包"));

        Screens.tap(packets, "查看历史红包");
        HistoryRedPackageActivity history = Screens.next(HistoryRedPackageActivity.class);
        Screens.waitUntil("the history", () -> Screens.texts(history).containsAll(Arrays.asList("过期红包", "已用红包")));
        // The reverse of the check above: usable packets never appear in the history.
        assertFalse(Screens.texts(history).contains("新人红包"));
        Screens.click(history, "红包说明");
        Screens.next(CouponExplainActivity.class);
    }

    /** A new member has red packets to use but none used or expired: the history shows its empty view. */
    @Test
    public void anEmptyHistoryShowsItsEmptyView() throws Exception {
        // A fresh member has no used or expired packets, which is what makes the history empty.
        member("13900000050");
        Screens.start();
        // The screen is built directly, not reached through the me tab.
        HistoryRedPackageActivity history = Robolectric.buildActivity(HistoryRedPackageActivity.class).setup().get();
        Screens.waitUntil("the empty view", () -> Screens.texts(history).contains("历史红包为空"));
        // The empty text and the hidden list are both checked, so a list that still showed zero
        // rows would fail.
        assertEquals(View.GONE, history.findViewById(R.id.history_red_package_list).getVisibility());
    }

    // ---- recharge any amount; the pay stand-ins answer not paid

    @Test
    public void rechargeAnyAmountStaysUnpaid() throws Exception {
        // A new member starts with a zero balance, shown as "￥0.0".
        member("13900000051");
        MainActivity main = meTab();
        assertTrue(Screens.texts(main).contains("￥0.0"));
        Screens.tap(main, "账户余额");
        ReChargeActivity recharge = Screens.next(ReChargeActivity.class);
        assertTrue(page(recharge).contains("充值有礼"));
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_money);
        // The field keeps at most two decimals, so "12.345" is cut to "12.34" as it is typed.
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        recharge.findViewById(R.id.recharge_button).performClick();

        CommonPayActivity pay = Screens.next(CommonPayActivity.class);
        Screens.waitUntil("the recharge order", () -> Screens.texts(pay).contains("￥12.34"));
        Screens.click(pay, "支付宝支付");
        // Choosing the channel is awaited through the screen's own field, not its views.
        Screens.waitUntil("the channel", () -> pay.checkedPayId == R.id.ali_pay);
        Screens.click(pay, "确认支付");
        // Confirming with Alipay leaves the pay screen open, because nothing answers as paid here.
        assertFalse(pay.isFinishing());

        // Only the provider's notice pays it, and only then does the balance grow.
        assertTrue(TestServer.server().markPaid(orderId(pay)));
        // Leaving the me tab and coming back makes it load the balance again, so the new 12.34 can
        // show.
        Screens.click(main, "首页");
        Screens.click(main, "我的");
        Screens.waitUntil("the new balance", () -> Screens.texts(main).contains("￥12.34"));
    }

    /** The amount field keeps a number of at most two decimals; zero and a trailing dot are refused. */
    @Test
    public void theRechargeScreenRefusesABadAmount() {
        // Only boot with no sign-in: every check here is local validation, before any server call.
        Screens.boot();
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_money);
        amount.setText(".");
        // A lone "." is turned into "0.".
        assertEquals("0.", amount.getText().toString());
        amount.setText("05");
        // A leading zero followed by a digit keeps just "0", so "05" becomes "0".
        assertEquals("0", amount.getText().toString());
        amount.setText("1234567890");
        // Ten digits are cut to nine, keeping the first nine.
        assertEquals("123456789", amount.getText().toString());
        // Empty, zero and a trailing dot each give the same toast on the recharge button.
        for (String bad : Arrays.asList("", "0.00", "12.")) {
            amount.setText(bad);
            recharge.findViewById(R.id.recharge_button).performClick();
            assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        }
        // No screen was started, so none of the bad amounts reached the pay screen.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
    }

    // ---- recharge with a preset offer

    @Test
    public void rechargeWithAPresetOffer() throws Exception {
        member("13900000052");
        Screens.start();
        ReChargeExceriseActivity offers = Robolectric.buildActivity(ReChargeExceriseActivity.class).setup().get();
        Screens.waitUntil("the offers", () -> Screens.texts(offers).containsAll(Arrays.asList("50元", "100元", "200元", "500元")));
        // Tapping recharge before choosing an offer only shows a toast.
        Screens.click(offers, "立即充值");
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        Screens.click(offers, "100元");
        // Offers are single choice: picking 100 yuan selects rechargeTwo and clears rechargeOne.
        assertTrue(offers.rechargeTwo.isSelected());
        assertFalse(offers.rechargeOne.isSelected());
        assertTrue(Screens.texts(offers).contains("充100元到账105元，再送10元红包"));
        Screens.click(offers, "立即充值");

        CommonPayActivity pay = Screens.next(CommonPayActivity.class);
        // The pay screen receives 2, matching rechargeTwo as the chosen offer.
        assertEquals(2, pay.getIntent().getIntExtra("recharge_type", -1));
        Screens.waitUntil("the offer's order", () -> Screens.texts(pay).contains("￥100.0"));
        Screens.click(pay, "微信支付");
        Screens.waitUntil("the channel", () -> pay.checkedPayId == R.id.weixin_pay);
        Screens.click(pay, "确认支付");
        // No WeChat app is installed under Robolectric, so confirming only toasts and the screen
        // stays open.
        assertEquals("请安装微信app", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertTrue(TestServer.server().markPaid(orderId(pay)));
        // After payment the server credits 105, not 100, as the offer's text promised; call reads
        // this straight from the server.
        assertEquals(105, call("myInfo").getAsJsonObject("data").get("freeAmount").getAsDouble(), 0.001);
    }

    // ---- withdraw cash

    @Test
    public void withdrawCash() throws Exception {
        member("13900000053");
        // Funding before meTab means the tab's first load already shows 50.
        fund("50");
        MainActivity main = meTab();
        assertTrue(Screens.texts(main).contains("￥50.0"));
        DrawMoneyActivity draw = drawMoney(main);
        // Nothing is frozen yet, so the whole 50 is withdrawable.
        assertTrue(Screens.texts(draw).containsAll(Arrays.asList("提现", "￥50.0", "冻结￥0.0", "可提现￥50.0")));
        type(draw, "30");
        Screens.click(draw, "确认提现");
        // The done layout only appears once the withdrawal request has been accepted.
        Screens.waitUntil("the application", () -> draw.findViewById(R.id.layout_done).getVisibility() == View.VISIBLE);
        Screens.click(draw, "完成");
        assertTrue(draw.isFinishing());

        Screens.click(main, "首页");
        Screens.click(main, "我的");
        // 50 minus the 30 withdrawn leaves 20 free, and the 30 moves into frozenAmount.
        Screens.waitUntil("the balance left", () -> Screens.texts(main).contains("￥20.0"));
        assertEquals(30, call("myInfo").getAsJsonObject("data").get("frozenAmount").getAsDouble(), 0.001);
    }

    /** Past the free balance, under 1 yuan, not a number or with no free balance nothing is sent; the seeded member confirms its account and name first. */
    @Test
    public void withdrawalRefusals() throws Exception {
        Screens.boot();
        Screens.signIn(Screens.MEMBER_TEL);
        // The seeded member's real balance is read so that one yuan more is sure to exceed it.
        double balance = call("myInfo").getAsJsonObject("data").get("freeAmount").getAsDouble();
        DrawMoneyActivity draw = drawMoney(meTab());
        type(draw, String.valueOf(balance + 1));
        // The dialog shows the seeded member's account with the phone number masked.
        assertEquals("支付宝账号：138****8000", confirmWithName(draw));
        assertEquals("输入金额过大", ShadowToast.getTextOfLatestToast());
        type(draw, "0.5");
        confirmWithName(draw);
        assertEquals("提现金额不小于1元", ShadowToast.getTextOfLatestToast());
        // A lone "." counts as no amount at all.
        type(draw, ".");
        confirmWithName(draw);
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        // An unchanged balance proves none of the three refusals sent anything.
        assertEquals(balance, call("myInfo").getAsJsonObject("data").get("freeAmount").getAsDouble(), 0.001);

        member("13900000153");
        DrawMoneyActivity empty = drawMoney(meTab());
        // With a zero balance the toast comes before any dialog, so this is a plain click rather
        // than confirmWithName.
        Screens.click(empty, "确认提现");
        assertEquals("暂无现金可提取！", ShadowToast.getTextOfLatestToast());
    }

    // ---- VIP cards from the web page's link: the list, buying one, the rights

    @Test
    public void vipCardsListBuyAndRights() throws Exception {
        member("13900000054");
        MainActivity main = Screens.start();
        Screens.waitUntil("the home page", () -> Screens.texts(main).contains("田园时蔬"));
        ShopSteps.tapHomeAd(main, "会员专享");
        WebViewActivity web = Screens.next(WebViewActivity.class);
        // The link is handed to the page's WebViewClient, which opens the card screen.
        followLink(web, "购买会员卡");

        VipCardActivity cards = Screens.next(VipCardActivity.class);
        Screens.waitUntil("the cards", () -> Screens.texts(cards).contains("季卡"));
        assertTrue(Screens.texts(cards).containsAll(Arrays.asList("会员卡", "会员权益", "月卡", "9.9元/30天 购买",
                "全场商品92折", "有效期：90天", "25.0元/90天 购买")));
        Screens.click(cards, "25.0元/90天 购买");
        CommonPayActivity pay = Screens.next(CommonPayActivity.class);
        Screens.waitUntil("the card order", () -> Screens.texts(pay).contains("￥25.0"));
        // Confirming before choosing a channel only toasts.
        Screens.click(pay, "确认支付");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        Screens.click(pay, "微信支付");
        Screens.waitUntil("the channel", () -> pay.checkedPayId == R.id.weixin_pay);
        Screens.click(pay, "确认支付");

        // WeChat's answer that it was paid, and the provider's notice to the shop.
        assertTrue(TestServer.server().markPaid(orderId(pay)));
        // The intent carries the extras the WeChat entry activity reads; error code 0 is the
        // WeChat SDK's success code.
        Intent answer = new Intent(Screens.app(), WXPayEntryActivity.class);
        answer.putExtra("_wxapi_command_type", 5);
        answer.putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // The pay screen finishes itself once the WeChat answer arrives.
        Screens.waitUntil("the paid order", pay::isFinishing);
        // The pay screen's result is delivered to the card screen, which toasts and reloads its
        // cards.
        Screens.returnResult(pay, cards);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The month card's offer drops out of the list once the quarter card is owned.
        Screens.waitUntil("the bought card", () -> !Screens.texts(cards).contains("月卡"));
        assertTrue(Screens.texts(cards).containsAll(Arrays.asList("季卡", "全场商品92折")));

        Screens.click(cards, "会员权益");
        CommonWebViewActivity rights = Screens.next(CommonWebViewActivity.class);
        assertTrue(page(rights).contains("会员卡有效期内全场商品享受折扣"));
        assertTrue(Screens.texts(rights).contains("会员特权"));
    }

    // ---- steps

    /** A new member, signed in. */
    private static void member(String tel) throws InterruptedException {
        // The account name is "m" plus the phone number and the password is "pw" plus the phone
        // number, encoded as the app encodes it.
        TestServer.server().addMember("m" + tel, tel, PasswordEncoder.encode("pw" + tel));
        Screens.signIn(tel);
    }

    /** The app's me tab once it shows the member's balance. */
    private static MainActivity meTab() {
        MainActivity main = Screens.start();
        Screens.click(main, "我的");
        // The logged-out tab shows "￥0"; the member's loaded balance has decimals.
        View me = ShopSteps.page(main, MyInforFragment.class);
        // For a new member "￥0.0" matches and ends the wait.
        Screens.waitUntil("the member's balance", () -> Screens.texts(me).stream().anyMatch(text -> text.matches("￥\\d+\\.\\d+")));
        return main;
    }

    /** The withdrawal screen, as the me tab opens it on its REQUEST_DRAW_MONEY result. */
    private static DrawMoneyActivity drawMoney(MainActivity main) {
        // The result goes to every MyInforFragment among the fragments, as if a screen had
        // returned OK for REQUEST_DRAW_MONEY, and that opens the withdrawal screen.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyInforFragment) {
                fragment.onActivityResult(MyInforFragment.REQUEST_DRAW_MONEY, Activity.RESULT_OK, null);
            }
        }
        return Screens.next(DrawMoneyActivity.class);
    }

    private static void type(DrawMoneyActivity draw, String amount) {
        ((EditText) draw.findViewById(R.id.want_draw_money)).setText(amount);
    }

    /** Taps withdraw, then confirms the account the dialog shows (returned) with a real name. */
    private static String confirmWithName(DrawMoneyActivity draw) {
        Screens.click(draw, "确认提现");
        // The newest alert dialog is taken, so this must run right after the click that opens it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确认提款账号信息", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.name)).setText("王小明");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShopSteps.idle();
        return ((TextView) dialog.findViewById(R.id.account)).getText().toString();
    }

    /** A paid recharge of this amount: the member's balance grows by it. */
    private static void fund(String amount) throws IOException {
        // The recharge order is created through the same API the app uses, with price as the
        // amount, and markPaid then credits it.
        String orderId = call("createRechargeOrder", "price", amount).getAsJsonObject("data").get("id").getAsString();
        assertTrue(TestServer.server().markPaid(orderId));
    }

    /** The signed-in member's call to the server, as the app makes it. */
    private static JsonObject call(String name, String... parameters) throws IOException {
        // Parameters must come in name/value pairs and are appended unencoded, so values have to
        // be URL-safe already.
        StringBuilder url = new StringBuilder(TestServer.url() + "/api/member/" + name + "?token=" + Screens.app().getFourthValue());
        for (int i = 0; i < parameters.length; i += 2) {
            url.append('&').append(parameters[i]).append('=').append(parameters[i + 1]);
        }
        return JsonParser.parseString(read(url.toString())).getAsJsonObject();
    }

    private static String orderId(CommonPayActivity pay) {
        // The pay screen shows the order id in its order_name view.
        return ((TextView) pay.findViewById(R.id.order_name)).getText().toString();
    }

    private static String read(String url) throws IOException {
        // The stream is closed by try-with-resources and the whole body is read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page the screen's WebView loaded, after the WebView has told its clients it started and ended. */
    private static String page(Activity screen) throws IOException {
        // Idling first ensures the screen's loadUrl has run, so the last loaded URL is set.
        ShopSteps.idle();
        WebView webView = (WebView) screen.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        String page = read(url);
        Matcher title = Pattern.compile("<title>([^<]*)</title>").matcher(page);
        // If the page has no title, group(1) below throws IllegalStateException.
        title.find();
        // The callbacks go in the order a real load uses: started, then title, then finished.
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        shadow.getWebChromeClient().onReceivedTitle(webView, title.group(1));
        shadow.getWebViewClient().onPageFinished(webView, url);
        return page;
    }

    /** Taps the link with this text on the screen's page, as the WebView hands it to its client. */
    private static void followLink(Activity screen, String text) throws IOException {
        String page = page(screen);
        // The link text goes into the pattern unquoted, so it must hold no regex metacharacters,
        // and the anchor must be written exactly as <a href="...">.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(text, link.find());
        WebViewClient client = shadowOf((WebView) screen.findViewById(R.id.web_view)).getWebViewClient();
        // True means the client handled the link itself, opening a screen, instead of letting the
        // WebView load it.
        assertTrue(client.shouldOverrideUrlLoading((WebView) screen.findViewById(R.id.web_view), link.group(1)));
    }
}
