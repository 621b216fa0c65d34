/*
 * Exercises the cart tab, checkout and payment end to end under Robolectric against the test
 * server. Goods go into the cart through the app's CartManager, using the SHOPS and GOODS tables,
 * so the expected totals follow from those prices, fees and minimums. Members, addresses, SMS
 * checks and recharges are set up by direct form posts to the server through call. The checkout,
 * address picker, red packet, remark and pay screens are then driven as a user would drive them.
 * Results are checked on screen and in the server's order and member data, and the static
 * memberTel set by member is what orderToPay later reads.
 */
package com.zj.zjyg.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.bean.CateModel;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.fragment.ShopCartFragment;
import com.zj.zjyg.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.common.MainThreadBus;
import app.common.PasswordEncoder;
import app.common.ThreadBus;
import cart.CartManager;
import cart.InsertGoodsRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab, checkout, the order's address, time, red packet and remark, SMS check, payment. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    // ---- the cart by shop, counts, delete, clear

    @Test
    public void theCartListsItsShopsAndKeepsCountsAndDeletes() {
        // No member is created here; only Screens.boot runs before the goods are put.
        Screens.boot();
        // Shop 1 gets 2 apples at 6.8 and 1 banana at 5.5, 19.1 in all, which is 0.9 short of its
        // 20; shop 2 gets one milk at 39.9.
        put(1, 101, 2);
        put(1, 102, 1);
        put(2, 201, 1);
        MainActivity main = Screens.start();
        Screens.click(main, "购物车");
        View cart = cartPage(main);
        // The cart page's own texts: the home page beside it lists the same shops.
        Screens.waitUntil("the cart", () -> Screens.texts(cart).contains("鲜果园"));
        assertTrue(Screens.texts(cart).containsAll(Arrays.asList("邻里超市", "纯牛奶", "合计：￥39.9",
                "鲜果园", "香蕉", "苹果", "规格：500g", "￥6.8", "合计：￥19.1", "还差￥0.9元免运费")));

        // One more apple: the count is stored and the total follows.
        goodsRow(cart, "苹果").findViewById(R.id.img_foodCount_add).performClick();
        // A third apple makes 3 × 6.8 = 20.4, and with the banana's 5.5 the total is 25.9.
        Screens.waitUntil("the new total", () -> Screens.texts(main).contains("合计：￥25.9"));
        // ShopSteps.cart maps a goods id to its count, so id 101 now holds 3.
        assertEquals(3, (int) ShopSteps.cart().get(101));

        // Edit the fruit shop, delete the bananas, confirm.
        shopRow(cart, "鲜果园").findViewById(R.id.shop_goods_edit).performClick();
        // In edit mode the bananas' row is found by their unit, and their delete needs the dialog
        // confirmed.
        goodsRow(cart, "一把约1kg").findViewById(R.id.select_delete).performClick();
        confirm();
        // Edit mode shows units, not names.
        Screens.waitUntil("the bananas gone", () -> !Screens.texts(cart).contains("一把约1kg"));
        // The deleted goods id is gone from the stored cart, not only from the screen.
        assertFalse(ShopSteps.cart().containsKey(102));

        // The app started again shows what was kept.
        MainActivity again = Screens.start();
        Screens.click(again, "购物车");
        // Only the apples are left in shop 1: 3 × 6.8 = 20.4.
        Screens.waitUntil("the cart", () -> Screens.texts(again).contains("合计：￥20.4"));
        assertFalse(Screens.texts(again).contains("香蕉"));
        assertEquals("3", ((TextView) goodsRow(cartPage(again), "苹果").findViewById(R.id.txt_foodCount_number)).getText().toString());
    }

    /** The clear button empties the cart after a confirmation; cancelling keeps it. */
    @Test
    public void clearingTheCartAsksFirst() {
        Screens.boot();
        put(3, 301, 1);
        MainActivity main = Screens.start();
        Screens.click(main, "购物车");
        Screens.waitUntil("the cart", () -> Screens.texts(main).contains("西红柿"));
        View clear = cartPage(main).findViewById(R.id.right_img);
        clear.performClick();
        // The negative button cancels the clear, so the single tomato entry stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, ShopSteps.cart().size());
        clear.performClick();
        confirm();
        Screens.waitUntil("the cleared cart", () -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShopSteps.cart().isEmpty());
        // An empty cart hides its list.
        assertFalse(cartPage(main).findViewById(R.id.list_view).isShown());
    }

    // ---- checkout of a shop, refused goods marked

    @Test
    public void checkoutMarksRefusedGoodsThenOpensTheOrder() throws Exception {
        member("13501352501");
        // Shop 1 gets 3 apples, an orange, cherries and strawberries; the strawberries are the
        // goods the server refuses.
        put(1, 101, 3);
        put(1, 1031, 1);
        put(1, 105, 1);
        put(1, 104, 1);
        MainActivity main = Screens.start();
        Screens.click(main, "购物车");
        View cart = cartPage(main);
        Screens.waitUntil("the cart", () -> Screens.texts(main).contains("草莓"));
        // The first 选好了 is refused, and the refusal marks the goods row instead of opening the
        // order.
        Screens.click(main, "选好了");
        // The strawberries are out of stock: their row says so and offers to delete them.
        Screens.waitUntil("the refusal", () -> Screens.texts(main).contains("库存不足"));
        View strawberries = goodsRow(cart, "草莓");
        // The refused row hides its count editor and offers a delete button instead.
        assertFalse(strawberries.findViewById(R.id.edit_count_layout).isShown());
        strawberries.findViewById(R.id.btn_delete).performClick();
        Screens.waitUntil("the strawberries gone", () -> !Screens.texts(main).contains("草莓"));

        Screens.click(main, "选好了");
        // 20.4 + 2.5 + 39.9 = 62.8 of goods, less 12 is 50.8, and the fee of 3 gives the 53.8 left
        // to pay.
        ActivityPreOrder order = Screens.next(ActivityPreOrder.class);
        // Every goods row shows: 3 apples 20.4, an orange 2.5, cherries 39.9; 满60减12, fee 3.
        assertTrue(Screens.texts(order).containsAll(Arrays.asList("确认订单", "添加收货地址", "尽快送达", "有3张可用红包",
                "车厘子", "橙子", "苹果", "x3", "￥20.4", "￥3.0", "待付:￥53.8")));
    }

    /** Guests are sent to log in; a shop's goods under its minimum are refused with the server's message. */
    @Test
    public void checkoutNeedsALoginAndTheShopsMinimum() throws Exception {
        Screens.boot();
        // One apple at 6.8 is below shop 1's minimum of 20.
        put(1, 101, 1);
        MainActivity main = Screens.start();
        Screens.click(main, "购物车");
        Screens.waitUntil("the cart", () -> Screens.texts(main).contains("苹果"));
        Screens.click(main, "选好了");
        // A guest gets a toast, and the login screen is started.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());

        member("13501352502");
        MainActivity signedIn = Screens.start();
        Screens.click(signedIn, "购物车");
        Screens.waitUntil("the cart", () -> Screens.texts(signedIn).contains("苹果"));
        Screens.click(signedIn, "选好了");
        // Once signed in, the order is refused with the server's message naming the minimum of 20,
        // and no screen is started.
        Screens.waitUntil("the refusal", () -> "未达到起送价￥20".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(Screens.app()).getNextStartedActivity());
    }

    // ---- address, delivery time, red packet and remark

    @Test
    public void anOrderTakesTheChosenAddressTimeRedPacketAndRemark() throws Exception {
        String tel = "13501352601";
        member(tel);
        // The address's phone differs from the member's, and the check code goes to the address's
        // phone.
        address("卫二", "13701372601");
        // The address is checked before checkout, so the later submit skips the code screen.
        checked("13701372601");
        put(1, 101, 3);
        put(1, 1031, 6);
        // One water from shop 2 stays in the cart, since only shop 1's goods are checked out.
        put(2, 204, 1);
        // 3 apples at 6.8 and 6 oranges at 2.5 make 35.4; less 5 and plus the fee of 3 gives 33.4.
        ActivityPreOrder order = checkout("鲜果园");
        // 35.4 of goods, 满30减5, fee 3.
        assertTrue(Screens.texts(order).contains("待付:￥33.4"));

        Screens.tap(order, "添加收货地址");
        Activityaddress picker = Screens.next(Activityaddress.class);
        Screens.waitUntil("the addresses", () -> Screens.texts(picker).contains("卫二"));
        Screens.tapRow(picker, "卫二");
        // The picker's result gives the order the chosen contact, phone and address.
        Screens.returnResult(picker, order);
        assertTrue(Screens.texts(order).containsAll(Arrays.asList("卫二", "13701372601", "武林广场,3号楼501")));

        order.findViewById(R.id.ll_pre_delivery).performClick();
        ListView times = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_delivery_time);
        // The last slot in the dialog is chosen and its text kept, so it can be matched on screen
        // and later against the server's startSendTime.
        int last = times.getCount() - 1;
        String time = (String) times.getItemAtPosition(last);
        // The item click closes the dialog and writes the slot into the order screen.
        times.performItemClick(times.getChildAt(last), last, last);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(time, ((TextView) order.findViewById(R.id.txt_pre_delivery_time)).getText().toString());

        Screens.tap(order, "红包");
        Dialog redPackets = ShadowDialog.getLatestDialog();
        Screens.tap(redPackets.getWindow().getDecorView(), "新人红包");
        // The 5 yuan new-member red packet lowers 33.4 to 28.4.
        assertTrue(Screens.texts(order).containsAll(Arrays.asList("5元红包", "- ￥5", "￥28.4", "待付:￥28.4")));

        Screens.tap(order, "备注");
        EditorTextActivity remark = Screens.next(EditorTextActivity.class);
        ((EditText) remark.findViewById(R.id.user_name)).setText("放门口");
        // The remark screen's text field has the id user_name; its result carries the text back to
        // the order.
        Screens.click(remark, "保存");
        Screens.returnResult(remark, order);
        assertTrue(Screens.texts(order).contains("放门口"));

        // The address was checked before: the order goes in at once.
        Screens.click(order, "提交订单");
        PayActivity pay = Screens.next(PayActivity.class);
        // Submitting starts the pay screen and finishes the checkout screen.
        assertTrue(order.isFinishing());
        String orderId = pay.getIntent().getStringExtra(PayActivity.EXTRA_ORDER_ID);
        JsonObject detail = call("getOrderInfo", "orderId", orderId).getAsJsonObject("data");
        assertEquals("卫二", detail.get("contacter").getAsString());
        assertEquals(time, detail.get("startSendTime").getAsString());
        assertEquals("放门口", detail.get("mark").getAsString());
        // The server charges the 28.4 shown after the red packet.
        assertEquals(28.4, detail.get("payMoney").getAsDouble(), 0.001);
        // The fruit shop's goods left the cart; the other shop's stay.
        Screens.waitUntil("the cart after buying", () -> ShopSteps.cart().keySet().equals(java.util.Collections.singleton(204)));
    }

    // ---- a new address checked by SMS

    @Test
    public void aNewAddressIsCheckedBySmsBeforeTheOrder() throws Exception {
        member("13501352701");
        // This address is not checked, so submitting the order needs an SMS code.
        address("孔三", "13701372701");
        put(3, 301, 3);
        ActivityPreOrder order = checkout("田园菜场");
        chooseAddress(order, "孔三");
        Screens.click(order, "提交订单");
        SmsVerifyActivity sms = Screens.next(SmsVerifyActivity.class);
        assertTrue(Screens.texts(sms).contains("13701372701"));
        // The submit button stays disabled while the code screen is open.
        assertFalse(order.findViewById(R.id.txt_dealInfo_submit).isEnabled());
        // Leaving the code screen lets the order be submitted again.
        sms.finish();
        Screens.returnResult(sms, order);
        assertTrue(order.findViewById(R.id.txt_dealInfo_submit).isEnabled());

        Screens.click(order, "提交订单");
        SmsVerifyActivity again = Screens.next(SmsVerifyActivity.class);
        String code = TestServer.server().getSmsCode("13701372701");
        EditText input = (EditText) again.findViewById(R.id.edit_cashier_verify_code);
        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // and 000000 otherwise.
        input.setText("000000".equals(code) ? "111111" : "000000");
        Screens.click(again, "提交");
        // A wrong code is refused with 验证失败, and the code screen stays open.
        Screens.waitUntil("the refusal", () -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        input.setText(code);
        Screens.click(again, "提交");
        // The right code finishes the screen; its result then makes the order go in and opens the
        // pay screen.
        Screens.waitUntil("the checked code", again::isFinishing);
        Screens.returnResult(again, order);
        PayActivity pay = Screens.next(PayActivity.class);
        assertEquals("孔三", call("getOrderInfo", "orderId", orderId(pay)).getAsJsonObject("data").get("contacter").getAsString());
    }

    /** Nothing starts the pay screen's cart branch: started with the checkout's goods, it places the order itself. */
    @Test
    public void thePayScreenStartedFromTheCartPlacesTheOrder() throws Exception {
        member("13501352702");
        address("褚五", "13501352702");
        checked("13501352702");
        put(3, 301, 3);
        ActivityPreOrder order = checkout("田园菜场");
        String time = ((TextView) order.findViewById(R.id.txt_pre_delivery_time)).getText().toString();
        // The pay screen is started directly with the goods list the checkout screen received in
        // its intent, so no order id is passed in.
        PayActivity.startPayFromCart(order, 1, addressId(), "3", "放门口", time,
                (ArrayList<CateModel>) order.getIntent().getSerializableExtra(ActivityPreOrder.EXTRA_GOODS));
        PayActivity pay = Screens.next(PayActivity.class);
        // Once its content layout shows, the pay screen holds the order it created, and the id is
        // read from its orderDetail.
        Screens.waitUntil("the order", () -> pay.findViewById(R.id.content_layout).isShown());
        String orderId = pay.orderDetail.getOrderId();
        // 3 tomatoes at 4.5 make 13.5, and shop 3's fee of 4 gives 17.5.
        assertTrue(Screens.texts(pay).containsAll(Arrays.asList("田园菜场-" + orderId, "￥17.5")));
        JsonObject detail = call("getOrderInfo", "orderId", orderId).getAsJsonObject("data");
        assertEquals("褚五", detail.get("contacter").getAsString());
        assertEquals("放门口", detail.get("mark").getAsString());
    }

    // ---- pay by balance, Alipay or WeChat

    @Test
    public void theBalancePaysAnOrderItCovers() throws Exception {
        member("13501352801");
        // A paid recharge order of 50 puts 50 on the balance.
        recharge("50");
        PayActivity pay = orderToPay(3, 301, 3);
        // 13.5 of goods, fee 4.
        assertTrue(Screens.texts(pay).containsAll(Arrays.asList("田园菜场-" + orderId(pay), "￥17.5", "50元", "支付宝支付", "微信支付")));
        // Tapping the balance row selects the balance; since 50 covers 17.5, the other channels
        // are hidden.
        pay.findViewById(R.id.pay_layout).performClick();
        assertTrue(pay.findViewById(R.id.isSelected_balance).isSelected());
        assertFalse(pay.findViewById(R.id.genderGroup).isShown());
        Screens.click(pay, "确认支付");
        Screens.waitUntil("the paid order", pay::isFinishing);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付成功", call("getOrderState", "orderId", orderId(pay)).get("msg").getAsString());
        // 50 − 17.5 = 32.5 is left on the balance.
        assertEquals(32.5, call("myInfo").getAsJsonObject("data").get("freeAmount").getAsDouble(), 0.001);
    }

    /** A balance short of the amount only lowers what is left to pay; Alipay then leaves the order unpaid. */
    @Test
    public void aShortBalanceLeavesTheRestToAlipayWhichDoesNotPay() throws Exception {
        member("13501352802");
        recharge("10");
        PayActivity pay = orderToPay(3, 301, 3);
        pay.findViewById(R.id.pay_layout).performClick();
        // A balance of 10 leaves 17.5 − 10 = 7.5 to pay.
        Screens.waitUntil("what is left", () -> Screens.texts(pay).contains("￥7.5"));
        assertTrue(pay.findViewById(R.id.isSelected_balance).isSelected());
        // Tapped again, the balance is given up: the whole amount is left.
        pay.findViewById(R.id.pay_layout).performClick();
        Screens.waitUntil("the whole amount", () -> !pay.findViewById(R.id.isSelected_balance).isSelected());
        assertEquals("￥17.5", ((TextView) pay.findViewById(R.id.tv_need_fee)).getText().toString());
        // The balance is selected again before Alipay is chosen.
        pay.findViewById(R.id.pay_layout).performClick();
        Screens.waitUntil("what is left", () -> pay.findViewById(R.id.isSelected_balance).isSelected());
        Screens.click(pay, "支付宝支付");
        Screens.waitUntil("the channel", () -> pay.checkedPayChannelId == R.id.ali_pay);
        Screens.click(pay, "确认支付");
        Screens.waitUntil("the check", pay::isFinishing);
        // The pay screen finishes with this timeout toast and opens the order detail.
        assertEquals("请求超时,请到订单列表确认", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("订单未支付", call("getOrderState", "orderId", orderId(pay)).get("msg").getAsString());
        // The balance is still 10: the order stays unpaid and none of the balance was taken.
        assertEquals(10, call("myInfo").getAsJsonObject("data").get("freeAmount").getAsDouble(), 0.001);
    }

    /** WeChat is not installed here; its pay answer, when one comes, is checked with the server. */
    @Test
    public void weChatLeavesTheOrderUnpaid() throws Exception {
        member("13501352803");
        PayActivity pay = orderToPay(3, 301, 3);
        // With no recharge, the balance row is not clickable.
        assertFalse(pay.findViewById(R.id.pay_layout).isClickable());
        Screens.click(pay, "微信支付");
        Screens.waitUntil("the channel", () -> pay.checkedPayChannelId == R.id.weixin_pay);
        Screens.click(pay, "确认支付");
        // The toast says WeChat must be installed, and the pay screen stays open.
        assertEquals("请安装微信app", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // A WeChat pay answer is built by hand and fed to WXPayEntryActivity; after it, the pay
        // screen finishes and opens the order detail.
        Intent answer = new Intent(Screens.app(), WXPayEntryActivity.class);
        answer.putExtra("_wxapi_command_type", 5);
        answer.putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Screens.waitUntil("the check", pay::isFinishing);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName());
        // The server still reports the order as unpaid.
        assertEquals("订单未支付", call("getOrderState", "orderId", orderId(pay)).get("msg").getAsString());
    }

    // ---- steps

    private static String memberTel;

    /** A new member, signed in. */
    private static void member(String tel) throws InterruptedException {
        // The phone is kept in a static field so that orderToPay can give the member's own phone
        // to the address it creates.
        memberTel = tel;
        // The login name is m plus the phone and the password is pw plus the phone, encoded with
        // PasswordEncoder.
        TestServer.server().addMember("m" + tel, tel, PasswordEncoder.encode("pw" + tel));
        Screens.signIn(tel);
        // Boot runs only after sign-in.
        Screens.boot();
    }

    /** An address the member already has, at 武林广场 (in every near shop's range), not yet checked. */
    private static void address(String name, String tel) throws Exception {
        // The post to editAddress carries no address id; every address made here is 3号楼501 at
        // 武林广场, with the same point.
        assertEquals(200, call("editAddress", "contacter", name, "sex", "1", "tel", tel, "address", "3号楼501",
                "mainAddress", "武林广场", "lat", "30.2741", "lng", "120.1632").get("resultCode").getAsInt());
    }

    /** The member's (only) address checked with the code sent to its phone. */
    private static void checked(String tel) throws Exception {
        // isAddressCheck is called first, and then the code the test server holds for the phone is
        // posted to checkAddress; both calls use the first listed address.
        call("isAddressCheck", "addressId", "" + addressId());
        assertEquals(200, call("checkAddress", "addressId", "" + addressId(), "code", TestServer.server().getSmsCode(tel)).get("resultCode").getAsInt());
    }

    /** The member's balance topped up, as a paid recharge order leaves it. */
    private static void recharge(String amount) throws Exception {
        // The recharge order's id comes from the answer's data; markPaid must succeed on the test
        // server for the balance to count.
        String id = call("createRechargeOrder", "price", amount).getAsJsonObject("data").get("id").getAsString();
        assertTrue(TestServer.server().markPaid(id));
    }

    /** A checked address, goods of one shop in the cart, checkout and submit: the pay screen of the new order. */
    private static PayActivity orderToPay(int shopId, int goodsId, int count) throws Exception {
        // The address uses the phone that member stored, so member must run first.
        String tel = memberTel;
        address("钱四", tel);
        checked(tel);
        put(shopId, goodsId, count);
        // SHOPS supplies the shop's name, which checkout looks for in the cart.
        ActivityPreOrder order = checkout(SHOPS.get(shopId)[0]);
        chooseAddress(order, "钱四");
        Screens.click(order, "提交订单");
        PayActivity pay = Screens.next(PayActivity.class);
        // The pay screen is ready once its content layout shows.
        Screens.waitUntil("the order", () -> pay.findViewById(R.id.content_layout).isShown());
        return pay;
    }

    private static int addressId() throws Exception {
        // This is the id of the first address in getUserAddress's data; with more than one
        // address, it is whichever the server lists first.
        return call("getUserAddress").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static String orderId(PayActivity pay) {
        // Checkout passes the new order's id to the pay screen in this extra.
        return pay.getIntent().getStringExtra(PayActivity.EXTRA_ORDER_ID);
    }

    /** From the start, the cart tab, the shop's 选好了: its checkout screen. */
    static ActivityPreOrder checkout(String shop) {
        MainActivity main = Screens.start();
        Screens.click(main, "购物车");
        View cart = cartPage(main);
        Screens.waitUntil("the cart", () -> Screens.texts(cart).contains(shop));
        // Each shop row has its own select_ok, so only that shop's goods go to checkout.
        shopRow(cart, shop).findViewById(R.id.select_ok).performClick();
        return Screens.next(ActivityPreOrder.class);
    }

    private static void chooseAddress(ActivityPreOrder order, String name) {
        Screens.tap(order, "添加收货地址");
        Activityaddress picker = Screens.next(Activityaddress.class);
        // The test waits for the name before tapping, since the picker's rows appear only after
        // they load.
        Screens.waitUntil("the addresses", () -> Screens.texts(picker).contains(name));
        Screens.tapRow(picker, name);
        Screens.returnResult(picker, order);
    }

    /** Name, delivery fee and minimum of the seeded shops, as their pages carry them. */
    private static final Map<Integer, String[]> SHOPS = new HashMap<>();
    /** Shop, name, price and unit of the seeded goods. */
    private static final Map<Integer, String[]> GOODS = new HashMap<>();

    static {
        // Each shop entry is name, delivery fee and minimum: shop 1 is 鲜果园, with a fee of 3 and a
        // minimum of 20.
        SHOPS.put(1, new String[]{"鲜果园", "3", "20"});
        SHOPS.put(2, new String[]{"邻里超市", "2", "15"});
        SHOPS.put(3, new String[]{"田园菜场", "4", "10"});
        // Each goods entry holds name, price and unit in that order; the shop is given to put
        // separately.
        GOODS.put(101, new String[]{"苹果", "6.8", "500g"});
        GOODS.put(102, new String[]{"香蕉", "5.5", "一把约1kg"});
        GOODS.put(1031, new String[]{"橙子", "2.5", "单个"});
        GOODS.put(104, new String[]{"草莓", "19.9", "250g盒装"});
        GOODS.put(105, new String[]{"车厘子", "39.9", "500g"});
        GOODS.put(201, new String[]{"纯牛奶", "39.9", "250ml×12"});
        GOODS.put(204, new String[]{"矿泉水", "2", "550ml"});
        GOODS.put(301, new String[]{"西红柿", "4.5", "500g"});
    }

    /** Goods put in the cart as a shop page puts them (ShopGoodsFragment), through the app's cart handler. */
    static void put(int shopId, int goodsId, int count) {
        HomeAdBean goods = new HomeAdBean();
        // The bean is filled as a shop page fills it: id, name, price and unit from GOODS, and
        // shop name, fee and minimum from SHOPS.
        goods.setResourceId(goodsId);
        goods.setGoodsName(GOODS.get(goodsId)[0]);
        goods.setPrice(GOODS.get(goodsId)[1]);
        goods.setUnit(GOODS.get(goodsId)[2]);
        goods.setImgUrl(TestServer.url() + "/img/goods" + goodsId + "_a.png");
        goods.setShopId(shopId);
        goods.setShopName(SHOPS.get(shopId)[0]);
        // The fee is stored as a float and the minimum as its string.
        goods.setDeliveryFee(Float.parseFloat(SHOPS.get(shopId)[1]));
        goods.setDeliveryMinAmount(SHOPS.get(shopId)[2]);
        goods.setBuyNum(count);
        goods.setUrchaseQuantity(-1);
        // Each put builds a new CartManager on fresh buses, does not keep it, and hands it the
        // insert request directly.
        new CartManager(new MainThreadBus(), new ThreadBus(), Screens.app()).insertGoodsRequest(new InsertGoodsRequest(goods, false));
    }

    private static View cartPage(MainActivity main) {
        // Returns the view of the first ShopCartFragment the activity holds, and fails with an
        // AssertionError when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopCartFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no cart page");
    }

    /** The cart row of a shop. */
    private static View shopRow(View cart, String shop) {
        ListView rows = (ListView) cart.findViewById(R.id.list_view);
        // Only rows the ListView has laid out as children are searched, so a shop that is not on
        // screen fails with an AssertionError.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shop.equals(((TextView) rows.getChildAt(i).findViewById(R.id.shop_name)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no shop " + shop);
    }

    /** The row of a goods inside its shop's row. */
    private static View goodsRow(View cart, String goods) {
        View view = Screens.find(cart, goods);
        assertNotNull("no goods " + goods, view);
        // The loop climbs from the text's view until its parent is goods_container, so the result
        // is one goods row; a text outside any container makes the climb leave the view tree and
        // throw.
        while (((View) view.getParent()).getId() != R.id.goods_container) {
            view = (View) view.getParent();
        }
        return view;
    }
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that the work the positive button posted runs before the
        // caller checks the cart.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The test's own call to the server, as the signed-in member: the answer's envelope. */
    static JsonObject call(String name, String... params) throws Exception {
        // The body always starts with the app's token, URL-encoded.
        StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(Screens.app().getFourthValue(), "UTF-8"));
        // The params come in name, value pairs: names are appended as given and only values are
        // URL-encoded, and an odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // getOrderState is posted under /pay/, and every other call under /api/member/.
        String path = name.equals("getOrderState") ? "/pay/" : "/api/member/";
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.url() + path + name).openConnection();
        // setDoOutput makes the connection send the form body as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole answer is read as UTF-8 and parsed as one JSON object, from which callers
            // read resultCode, msg or data.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
