/*
 * Drives the member's address screens end to end under Robolectric against the test server. Each
 * test signs in a new member by phone. It then seeds addresses through the app's own
 * AddressHandler or through the add form, and works the list, the form, the map picker and
 * checkout's picker. Assertions read the screen texts, the shared preferences where the list keeps
 * the default address for checkout, and the activities' result intents. Each test uses its own
 * phone number, and the helpers open the list from the me tab and wait for its rows before any
 * tap.
 */
package com.zj.zjyg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.bean.AddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import address.AddAddressRequest;
import address.AddAddressResult;
import address.AddressHandler;
import app.common.BusRecorder;
import app.common.MainThreadBus;
import app.common.PasswordEncoder;
import app.common.ThreadBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's addresses, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    // ---- list the addresses

    @Test
    public void listTheAddresses() throws InterruptedException {
        // The member is created and signed in before any address is given, since giveAddress sends
        // the value of Screens.app().getFourthValue() as its token.
        member("13600136045");
        // The first address given becomes the default: its row reads 默认地址, while the second row
        // offers 设置为默认地址.
        giveAddress("周一", "13600136045", "3号楼501", "武林广场");
        giveAddress("周二", "13700137045", "2单元302", "延安路公寓");
        Activityaddress list = addressList();
        // A row joins the main address and the house number with a comma, main address first: 武林广场
        // and 3号楼501 give 武林广场,3号楼501.
        assertTrue(Screens.texts(list).containsAll(List.of("周一", "13600136045", "武林广场,3号楼501", "默认地址",
                "周二", "13700137045", "延安路公寓,2单元302", "设置为默认地址")));
        // Opening the list writes the default address, its name and its phone into the shared
        // preferences under these three keys.
        assertEquals("武林广场,3号楼501", prefs().getString("key_address", null));
        assertEquals("周一", prefs().getString("key_address_name", null));
        assertEquals("13600136045", prefs().getString("key_address_phone", null));
    }

    // ---- add an address, its point picked on the map

    @Test
    public void addAnAddress() throws InterruptedException {
        member("13600136046");
        Activityaddress list = addressList();
        // With no address yet, the list view is not shown; addressList returns as soon as the list
        // is GONE.
        assertFalse(list.findViewById(R.id.list_order_address).isShown());
        Screens.tap(list, "新增地址");
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        type(form, "收货人姓名", "吴三");
        Screens.click(form, "女士");
        type(form, "手机号码", "13600136046");
        type(form, "楼号、门牌号", "5号楼101");
        // The location row opens the map; without a point from it the form is not saved, as
        // aBadFormIsStopped shows.
        form.findViewById(R.id.layout_location).performClick();
        LocationMapActivity map = Screens.next(LocationMapActivity.class);
        // The map's nearby places appear only after loading, so the row is tapped only once its
        // name is on screen.
        Screens.waitUntil("the places near the fix", () -> Screens.texts(map).contains("环城北路商务楼"));
        Screens.tapRow(map, "环城北路商务楼");
        // The map's result goes back to the form, which then shows the picked place as the main
        // address.
        Screens.returnResult(map, form);
        assertEquals("环城北路商务楼", ((TextView) form.findViewById(R.id.main_address)).getText().toString());

        Screens.click(form, "保存");
        // The form finishes itself once the save has gone through; only then is its result handed
        // to the list, which shows the new row.
        Screens.waitUntil("the saved address", form::isFinishing);
        Screens.returnResult(form, list);
        Screens.waitUntil("the new row", () -> Screens.texts(list).contains("环城北路商务楼,5号楼101"));
        assertTrue(Screens.texts(list).containsAll(List.of("吴三", "13600136046", "默认地址")));
        // The first address is the default one, which the list keeps for checkout.
        assertEquals("环城北路商务楼,5号楼101", prefs().getString("key_address", null));
    }

    // ---- edit an address

    @Test
    public void editAnAddress() throws InterruptedException {
        member("13600136047");
        giveAddress("郑四", "13600136047", "3号楼501", "武林广场");
        Activityaddress list = addressList();
        // The button is tapped inside the row found by the contact's name, so no other row's 编辑 is
        // hit.
        Screens.tap(rowOf(list, "郑四"), "编辑");
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        assertTrue(Screens.texts(form).containsAll(List.of("郑四", "13600136047", "3号楼501", "武林广场")));
        // In edit mode the location marker image is not shown.
        assertFalse(form.findViewById(R.id.location_img).isShown());
        EditText address = form.findViewById(R.id.edt_address);
        // Only the house number changes and the main address stays, so the row turns from
        // 武林广场,3号楼501 into 武林广场,6号楼202.
        address.setText("6号楼202");
        Screens.click(form, "保存");
        Screens.waitUntil("the saved address", form::isFinishing);
        Screens.returnResult(form, list);
        Screens.waitUntil("the edited row", () -> Screens.texts(list).contains("武林广场,6号楼202"));
        // The old text is gone, so the edit replaced the row instead of adding a second one.
        assertFalse(Screens.texts(list).contains("武林广场,3号楼501"));
    }

    // ---- delete an address

    @Test
    public void deleteAnAddress() throws InterruptedException {
        member("13600136048");
        giveAddress("王五", "13600136048", "3号楼501", "武林广场");
        giveAddress("冯六", "13700137048", "2单元302", "延安路公寓");
        Activityaddress list = addressList();
        // 王五 was given first, so this deletes the default row.
        Screens.tap(rowOf(list, "王五"), "删除");
        Screens.waitUntil("the row gone", () -> !Screens.texts(list).contains("王五"));
        assertTrue(Screens.texts(list).contains("冯六"));
        // The deleted one was the default: checkout no longer offers it.
        assertNull(prefs().getString("key_address", null));

        // A fresh list from the me tab shows that the remaining address, 冯六, is now the default.
        Activityaddress again = addressList();
        assertFalse(Screens.texts(again).contains("王五"));
        assertTrue(Screens.texts(again).containsAll(List.of("冯六", "默认地址")));
    }

    // ---- set the default address

    @Test
    public void setTheDefaultAddress() throws Exception {
        member("13600136049");
        giveAddress("陈七", "13600136049", "3号楼501", "武林广场");
        giveAddress("褚八", "13700137049", "2单元302", "延安路公寓");
        Activityaddress list = addressList();
        // Making the second address the default flips both rows' labels and rewrites the
        // preference keys to 褚八's address.
        Screens.tap(rowOf(list, "褚八"), "设置为默认地址");
        Screens.waitUntil("the new default", () -> "默认地址".equals(defaultText(rowOf(list, "褚八"))));
        assertEquals("设置为默认地址", defaultText(rowOf(list, "陈七")));
        assertEquals("延安路公寓,2单元302", prefs().getString("key_address", null));
        assertEquals("褚八", prefs().getString("key_address_name", null));

        // Checkout shows the new default, and the order goes to it.
        for (AddressModel address : list.addresses) {
            String id = "" + address.getId();
            CartTest.call("isAddressCheck", "addressId", id);
            // The code is read from the test server for the address's own phone.
            CartTest.call("checkAddress", "addressId", id, "code", TestServer.server().getSmsCode(address.getTel()));
        }
        // Three apples from shop 1 at 6.8 make 20.4, which is above that shop's minimum of 20, so
        // checkout is allowed.
        CartTest.put(1, 101, 3);
        ActivityPreOrder order = CartTest.checkout("鲜果园");
        assertTrue(Screens.texts(order).containsAll(List.of("褚八", "13700137049", "延安路公寓,2单元302")));
        Screens.click(order, "提交订单");
        String orderId = Screens.next(PayActivity.class).getIntent().getStringExtra(PayActivity.EXTRA_ORDER_ID);
        // The server's order detail names the new default's contact.
        assertEquals("褚八", CartTest.call("getOrderInfo", "orderId", orderId).getAsJsonObject("data").get("contacter").getAsString());
    }

    /** A form with an empty name, a bad phone or no point on the map is stopped before any request. */
    @Test
    public void aBadFormIsStopped() throws InterruptedException {
        member("13600136050");
        Activityaddress list = addressList();
        Screens.tap(list, "新增地址");
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        type(form, "手机号码", "13600136050");
        type(form, "楼号、门牌号", "5号楼101");
        // First case: the name is empty, while the phone and the house number are filled.
        submitStopped(form, "填写有误，请核对后再提交。");

        type(form, "收货人姓名", "卫九");
        // Second case: a name is given, but the phone has ten digits and starts with 2.
        type(form, "手机号码", "2360013605");
        submitStopped(form, "填写有误，请核对后再提交。");

        type(form, "手机号码", "13600136050");
        // Third case: the name and phone pass, but no point was picked on the map, which gives a
        // message of its own.
        submitStopped(form, "请选择定位信息");
    }

    /** Save shows this message, and no answer of the server (its refusal or the saved address) follows. */
    private static void submitStopped(AddAddressActivity form, String message) throws InterruptedException {
        Screens.click(form, "保存");
        // Five rounds of 100 ms of looper time and 20 ms of real sleep give any request sent on
        // Save the time to come back and post its result before the checks.
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The latest toast must still be the form's own message, and the form must still be open.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Checkout's picker: a row hands its address back; deleting the chosen one hands back none. */
    @Test
    public void thePickerHandsBackTheChosenAddress() throws InterruptedException {
        member("13600136051");
        giveAddress("蒋十", "13600136051", "3号楼501", "武林广场");
        giveAddress("沈一", "13700137051", "2单元302", "延安路公寓");
        // The picker is opened as checkout opens it, with 0 as the chosen id.
        Activityaddress picker = picker(0);
        // The test takes the second entry of the picker's list to be 沈一's; its id is what the
        // result must carry.
        int id = ((com.zj.zjyg.bean.AddressModel) picker.addresses.get(1)).getId();
        Screens.tapRow(picker, "沈一");
        // In picker mode, a row tap finishes the activity at once, with RESULT_OK and the address
        // in the extras.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("延安路公寓,2单元302", result.getStringExtra("key_buy_goods_address"));
        assertEquals(id, result.getIntExtra("key_buy_goods_address_id", 0));
        assertEquals("13700137051", result.getStringExtra("key_buy_goods_address_phone"));
        assertEquals("沈一", result.getStringExtra("key_buy_goods_address_receive"));
        // The -1 default makes the check fail if the extra is missing, so a pass shows it is
        // present and holds 0.
        assertEquals(0, result.getIntExtra("key_buy_goods_address_is_check", -1));

        // The list is reopened with 沈一 chosen; deleting that row and going back returns RESULT_OK
        // with no address extra.
        Activityaddress again = picker(id);
        Screens.tap(rowOf(again, "沈一"), "删除");
        Screens.waitUntil("the row gone", () -> !Screens.texts(again).contains("沈一"));
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertFalse(shadowOf(again).getResultIntent().hasExtra("key_buy_goods_address"));
    }

    private static void member(String tel) throws InterruptedException {
        // The login name is m plus the phone and the password is pw plus the phone, encoded with
        // PasswordEncoder; the member is then signed in by phone.
        TestServer.server().addMember("m" + tel, tel, PasswordEncoder.encode("pw" + tel));
        Screens.signIn(tel);
    }

    /** An address the member already has, saved through the app's own address handler. */
    private static void giveAddress(String name, String tel, String address, String mainAddress) throws InterruptedException {
        // Each call builds its own pair of buses; the handler is created on them and not kept, and
        // the recorder listens on the same event bus for the AddAddressResult.
        MainThreadBus eventBus = new MainThreadBus();
        ThreadBus requestManager = new ThreadBus();
        new AddressHandler(eventBus, requestManager, Screens.app());
        BusRecorder screen = new BusRecorder(eventBus);
        Map<String, String> params = new HashMap<>();
        params.put("contacter", name);
        params.put("sex", "1");
        params.put("tel", tel);
        params.put("address", address);
        params.put("mainAddress", mainAddress);
        // Every given address has the same point, 30.2741 and 120.1632.
        params.put("lat", "30.2741");
        params.put("lng", "120.1632");
        params.put("token", Screens.app().getFourthValue());
        // The request goes out on the thread bus; the recorder then awaits the result, and the
        // test fails unless its status is 200.
        requestManager.post(new AddAddressRequest(params));
        assertEquals(200, screen.await(AddAddressResult.class).status);
    }

    /** Me tab → 地址管理, its list loaded. */
    private static Activityaddress addressList() {
        MainActivity main = Screens.start();
        Screens.click(main, "我的");
        Screens.tap(main, "地址管理");
        Activityaddress list = Screens.next(Activityaddress.class);
        AdapterView<?> rows = list.findViewById(R.id.list_order_address);
        // The list counts as ready either when it is hidden, with no addresses, or once it has
        // drawn at least one row.
        Screens.waitUntil("the addresses", () -> rows.getVisibility() == View.GONE || rows.getChildCount() > 0);
        return list;
    }

    /** The address list as checkout opens it, the address with this id chosen. */
    private static Activityaddress picker(int selectedId) {
        Intent intent = new Intent(Screens.app(), Activityaddress.class);
        // These extras open the list in checkout's picker mode, with the given id as the chosen
        // address.
        intent.putExtra("key_from_order_preview", true);
        intent.putExtra("key_select_addressid", selectedId);
        Activityaddress picker = Robolectric.buildActivity(Activityaddress.class, intent).setup().get();
        // The wait looks for 沈一, so this helper fits only tests that gave that address.
        Screens.waitUntil("the addresses", () -> Screens.texts(picker).contains("沈一"));
        return picker;
    }

    private static SharedPreferences prefs() {
        // This is the app's private preferences file, where the list stores the default address.
        return Screens.app().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
    }

    private static View rowOf(Activity activity, String text) {
        // ShopSteps finds the row that holds the text, searching the whole window.
        return ShopSteps.row(activity.getWindow().getDecorView(), text);
    }

    private static String defaultText(View row) {
        // The label reads 默认地址 on the default row and 设置为默认地址 on the others.
        return ((TextView) row.findViewById(R.id.default_address)).getText().toString();
    }
    private static void type(Activity activity, String hint, String text) {
        // Fields are found by their hint text, not by id.
        EditText field = Screens.withHint(activity.getWindow().getDecorView(), hint);
        field.setText(text);
    }

}
