/*
 * Robolectric tests of the order tab and the order screens, run against the local test server.
 * Orders are created by posting to CREATE_ORDER as the member through call, and moved along with
 * markPaid and advanceOrder. Each one is then brought onto the screen by pulling the list, because
 * the tab only shows what it loaded earlier. The token field must be set, by orderTab or a
 * sign-in, before call, order or newOrder is used. Assertions check visible texts, toasts, and the
 * order the server returns from ORDER_INFO.
 */
package com.zj.zjyg.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.common.ApiConfig.ApiUrls;
import app.common.PasswordEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order tab, the order screen, paying later, cancelling, confirming, rating. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * This is the signed-in member's token, which call puts first in every form; it stays null
     * until orderTab or the refund test sets it.
     */
    private String token;

    // ---- the order list, pulled to refresh

    @Test
    public void orderTabListsTheMembersOrdersAndAPullShowsANewOne() throws Exception {
        MainActivity main = orderTab();

        // The order is created after the tab has loaded, so only a pull brings it into the list.
        String orderId = newOrder();
        pullTo(main, orderId);
        assertTrue(row(main, orderId).containsAll(List.of("待支付", "立即支付", "田园菜场", "￥16.8")));
    }

    // ---- an order's status timeline and detail

    @Test
    public void orderRowOpensItsStatusTimelineAndDetail() throws Exception {
        MainActivity main = orderTab();
        // Two of sku 2032 at seller 2 are paid and advanced once, which makes them accepted by the
        // shop.
        String orderId = order("2", "2032,2");
        TestServer.server().markPaid(orderId);
        TestServer.server().advanceOrder(orderId);
        OrderDetailActivity detail = openOrder(main, orderId);
        Screens.waitUntil("the status", () -> Screens.texts(detail).contains("商家已接单"));
        // The totals trace as 72.0 less 8 plus 2 less 0, which gives 66.
        assertTrue(Screens.texts(detail).containsAll(List.of("预计送达时间", "确认收货", "催单", "取消订单",
                "订单已提交", "支付成功", "商家正在备货", "邻里超市", "鸡蛋", "x2", "￥72.0", "满50减8", "-￥8", "￥2",
                "- ￥0", "￥66", orderId, "在线支付", "武林广场 3号楼501")));

        // A second advance moves the order to delivery, and dragging the status scroll view down
        // reloads it.
        TestServer.server().advanceOrder(orderId);
        ShopSteps.drag(detail.findViewById(R.id.status_scrollView), 0.1f, 0.9f);
        Screens.waitUntil("the delivery step", () -> Screens.texts(detail).containsAll(List.of("配送中", "骑手正在配送")));
    }

    // ---- an unpaid order paid later, from its row or its status page

    @Test
    public void unpaidOrderGoesToPaymentFromItsRowAndItsStatusPage() throws Exception {
        MainActivity main = orderTab();
        String orderId = newOrder();
        pullTo(main, orderId);
        // The deal_button is clicked in the row that holds this order number.
        ShopSteps.clickInRow(main.findViewById(R.id.mListView), "订单号：" + orderId, R.id.deal_button);
        PayActivity pay = Screens.next(PayActivity.class);
        Screens.waitUntil("the order to pay", () -> Screens.texts(pay).containsAll(List.of("田园菜场-" + orderId, "￥16.8")));

        OrderDetailActivity detail = openOrder(main, orderId);
        Screens.waitUntil("the unpaid status", () -> Screens.texts(detail).containsAll(List.of("总价：", "￥16.8", "剩余时间")));
        Screens.click(detail, "立即支付");
        // The status page finishes itself when it opens the pay screen.
        assertTrue(detail.isFinishing());
        PayActivity payAgain = Screens.next(PayActivity.class);
        Screens.waitUntil("the order to pay", () -> Screens.texts(payAgain).contains("田园菜场-" + orderId));
    }

    // ---- an order cancelled with a reason

    @Test
    public void orderIsCancelledWithAReasonFromItsStatusPage() throws Exception {
        MainActivity main = orderTab();
        String orderId = newOrder();
        OrderDetailActivity detail = openOrder(main, orderId);
        Screens.waitUntil("the unpaid status", () -> Screens.texts(detail).contains("取消订单"));
        Screens.click(detail, "取消订单");
        // Tapping a reason in the dialog sends the cancel, and the status page then shows that
        // reason.
        ShopSteps.tapInDialog("商家缺货");
        Screens.waitUntil("the cancelled status", () -> Screens.texts(detail).containsAll(List.of("交易已取消", "逛逛别家", "订单已取消", "商家缺货")));
        assertFalse(ShopSteps.dialog().isShowing());

        detail.onBackPressed();
        // Going back delivers the status page's result to the main screen, which updates the row.
        Screens.returnResult(detail, main);
        Screens.waitUntil("the cancelled row", () -> row(main, orderId).contains("已取消"));
    }

    // ---- receipt confirmed from the order's row

    @Test
    public void deliveredOrderIsConfirmedFromItsRow() throws Exception {
        MainActivity main = orderTab();
        String orderId = newOrder();
        // Paid and advanced twice, the order is in delivery, so its row offers to confirm receipt.
        TestServer.server().markPaid(orderId);
        TestServer.server().advanceOrder(orderId);
        TestServer.server().advanceOrder(orderId);
        pullTo(main, orderId);
        assertTrue(row(main, orderId).containsAll(List.of("配送中", "确认收货")));
        ShopSteps.clickInRow(main.findViewById(R.id.mListView), "订单号：" + orderId, R.id.deal_button);
        // After confirming, the same row button turns into rating the order.
        Screens.waitUntil("the received order", () -> row(main, orderId).containsAll(List.of("待评价", "订单评价")));
    }

    // ---- receipt confirmed on the status page, then the order rated

    @Test
    public void receivedOrderIsRatedFromItsStatusPage() throws Exception {
        MainActivity main = orderTab();
        String orderId = newOrder();
        TestServer.server().markPaid(orderId);
        TestServer.server().advanceOrder(orderId);
        OrderDetailActivity detail = openOrder(main, orderId);
        Screens.waitUntil("the accepted status", () -> Screens.texts(detail).contains("确认收货"));
        Screens.click(detail, "确认收货");
        Screens.waitUntil("the received status", () -> Screens.texts(detail).containsAll(List.of("订单已完成", "订单评价", "订单投诉")));

        Screens.click(detail, "订单评价");
        AppraiseOrderActivity appraise = Screens.next(AppraiseOrderActivity.class);
        ((RatingBar) appraise.findViewById(R.id.rtb_total_comment)).setRating(4);
        // A rating of 4 shows the label "很好".
        assertTrue(Screens.texts(appraise).contains("很好"));
        ((EditText) appraise.findViewById(R.id.edt_comment)).setText("菜很新鲜");
        Screens.click(appraise, "提交");
        Screens.waitUntil("the rating sent", appraise::isFinishing);
        Screens.returnResult(appraise, detail);
        Screens.waitUntil("the rated status", () -> Screens.texts(detail).containsAll(List.of("已评价", "感谢您的评价")));
        assertFalse(Screens.texts(detail).contains("订单评价"));
        // The rank and comment are read back from the server, not from the screen.
        JsonObject order = call(ApiUrls.ORDER_INFO, "orderId", orderId).getAsJsonObject();
        assertEquals(4, order.get("rank").getAsInt());
        assertEquals("菜很新鲜", order.get("comment").getAsString());
    }

    // ---- the rules the jobs rest on

    /** Logged out, the order tab offers the log in; once in, it lists the member's orders. */
    @Test
    public void loggedOutOrderTabLogsInThenListsTheOrders() {
        TestServer.url();
        MainActivity main = Screens.start();
        Screens.click(main, "订单");
        Screens.click(main, "登录");
        LoginActivity login = Screens.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mobile)).setText(Screens.MEMBER_TEL);
        Screens.click(login, "获取验证码");
        // The button's text ending in "秒" shows the countdown has started, meaning the code was
        // sent.
        Screens.waitUntil("the code sent", () -> ((TextView) login.findViewById(R.id.get_code)).getText().toString().endsWith("秒"));
        ((EditText) login.findViewById(R.id.code)).setText(TestServer.server().getSmsCode(Screens.MEMBER_TEL));
        Screens.click(login, "立即登录");
        Screens.waitUntil("the log in", login::isFinishing);
        Screens.returnResult(login, main);
        Screens.waitUntil("the orders", () -> showsOrders(main));
        assertFalse(Screens.texts(main).contains("登录"));
    }

    /**
     * The list follows the member signed in: an empty list after a full one, a failed load (the
     * session lost), then a pull that loads again.
     */
    @Test
    public void orderListShowsEmptyAndFailedLoadsAndPullsAgain() throws Exception {
        // A member with no orders, used later to get an empty list.
        TestServer.server().addMember("order29", "13900000029", PasswordEncoder.encode("pw29"));
        MainActivity main = orderTab();

        // Signing in as the empty member after the tab has loaded takes effect only on the next
        // pull.
        Screens.signIn("13900000029");
        pull(main);
        Screens.waitUntil("the empty list", () -> Screens.texts(main).contains("您还没有订单"));
        assertFalse(showsOrders(main));

        // Dropping the session makes the next load fail, showing the failure text and a login
        // toast.
        Screens.app().resetFourthValue();
        pull(main);
        Screens.waitUntil("the failure", () -> Screens.texts(main).contains("请求失败"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Screens.signIn(Screens.MEMBER_TEL);
        pull(main);
        Screens.waitUntil("the orders again", () -> showsOrders(main));
        assertFalse(Screens.texts(main).contains("请求失败"));
    }

    /** The refund screen (which no screen opens) sends the ticked reasons and the text as the mark. */
    @Test
    public void refundScreenSendsTheTickedReasons() throws Exception {
        TestServer.url();
        token = Screens.signIn(Screens.MEMBER_TEL).getToken();
        String orderId = newOrder();
        // The screen receives the order, its amount, the pay type and the phone number as extras.
        Intent intent = new Intent(Screens.app(), CancelOrderActrivity.class).putExtra("order", orderId)
                .putExtra("money", 16.8f).putExtra("paytype", 1).putExtra("tel", Screens.MEMBER_TEL);
        CancelOrderActrivity refund = Robolectric.buildActivity(CancelOrderActrivity.class, intent).setup().get();
        View reasons = refund.findViewById(R.id.lv_refund_reason_list);
        ShopSteps.clickInRow(reasons, "地址电话输入有误", R.id.ckb_order_cancel_refund_item);
        ShopSteps.clickInRow(reasons, "送货速度太慢", R.id.ckb_order_cancel_refund_item);
        ((EditText) refund.findViewById(R.id.et_refund_content)).setText("等太久");
        Screens.click(refund, "提交");
        Screens.waitUntil("the cancel", refund::isFinishing);

        JsonObject order = call(ApiUrls.ORDER_INFO, "orderId", orderId).getAsJsonObject();
        assertEquals(0, order.get("orderState").getAsInt());
        JsonArray steps = order.getAsJsonArray("orderStepList");
        // The mark joins the ticked reasons with "|" and adds "|_" before the text, as in
        // "地址电话输入有误|送货速度太慢|_等太久"; orderState 0 is what the cancelled order returns.
        assertEquals("地址电话输入有误|送货速度太慢|_等太久", steps.get(steps.size() - 1).getAsJsonObject().get("mark").getAsString());
    }

    // ---- helpers

    /** The main screen's order tab once it has loaded the seeded member's orders. */
    private MainActivity orderTab() throws InterruptedException {
        TestServer.url();
        // The token from this sign-in is kept for call.
        token = Screens.signIn(Screens.MEMBER_TEL).getToken();
        MainActivity main = Screens.start();
        Screens.click(main, "订单");
        Screens.waitUntil("the orders", () -> showsOrders(main));
        return main;
    }

    /** The texts of the order's row in the list. */
    private static List<String> row(MainActivity main, String orderId) {
        // The row is found by its "订单号：" text.
        return ShopSteps.texts(ShopSteps.row(main.findViewById(R.id.mListView), "订单号：" + orderId));
    }

    /** Whether the order list shows an order. */
    private static boolean showsOrders(MainActivity main) {
        // Any text starting with "订单号：" means at least one row is shown.
        return Screens.texts(main).stream().anyMatch(text -> text.startsWith("订单号："));
    }

    /** A finger scrolls the order list to its top and pulls it down from there. */
    private static void pull(MainActivity main) {
        ViewGroup list = main.findViewById(R.id.mListView);
        // The drag below needs a laid-out height, so this waits for one.
        Screens.waitUntil("the list laid out", () -> list.getHeight() > 0);
        // The rows are the first child of the pull container.
        ListView rows = (ListView) list.getChildAt(0);
        rows.setSelection(0);
        // A first visible position of 0 or 1 counts as the top.
        Screens.waitUntil("the list at its top", () -> rows.getFirstVisiblePosition() <= 1);
        // Dragging from 10% to 90% of the height pulls the list down and makes it load again.
        ShopSteps.drag(list, 0.1f, 0.9f);
    }

    /** A pull of the list, until it shows the order. */
    private static void pullTo(MainActivity main, String orderId) {
        pull(main);
        Screens.waitUntil("the order " + orderId, () -> Screens.texts(main).contains("订单号：" + orderId));
    }

    /** The order's screen, opened from its row once a pull shows it. */
    private static OrderDetailActivity openOrder(MainActivity main, String orderId) {
        pullTo(main, orderId);
        Screens.tapRow(main, "订单号：" + orderId);
        return Screens.next(OrderDetailActivity.class);
    }

    /** An unpaid order of the member at 田园菜场 (two 西红柿, one 黄瓜), placed as the checkout places it. */
    private String newOrder() throws IOException {
        // Seller 3, with two of sku 301 and one of sku 302.
        return order("3", "301,2|302,1");
    }

    /** An unpaid order of the member (buyInfo "skuId,count|..."), to the first address, paid online. */
    private String order(String sellerId, String buyInfo) throws IOException {
        // Each order goes to address 1 with pay type 1, sent at once.
        return call(ApiUrls.CREATE_ORDER, "sellerId", sellerId, "buyInfo", buyInfo, "addressId", "1",
                "sendTime", "立即送出", "payType", "1").getAsJsonObject().get("orderId").getAsString();
    }

    /** The data of the server's answer to a call the member makes (form fields after the token). */
    private JsonElement call(String url, String... fields) throws IOException {
        // The token comes first, and every field value is URL-encoded.
        StringBuilder form = new StringBuilder("token=" + URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Setting output on the connection makes it send the form as a POST body.
        http.setDoOutput(true);
        http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any resultCode other than 200 fails the test, and the whole answer becomes the message.
        assertEquals(answer.toString(), 200, answer.get("resultCode").getAsInt());
        // Only the answer's data element is returned.
        return answer.get("data");
    }
}
