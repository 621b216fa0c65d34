/*
 * Drives the city and delivery-point screens under Robolectric and checks what they leave behind:
 * the shared preferences that hold the chosen point, the main screen's location bar, toasts and
 * started activities. Each test reaches SelectCityActivity, SearchPlaceActivity or
 * LocationMapActivity through Screens, from the main screen or the welcome screen. When a screen
 * finishes, its result is handed back to the screen below with returnResult before the test checks
 * that screen. The located city, point and error code come from static fields of SdkStubs, which a
 * test sets before acting and tearDown resets, so a fake fix or error does not carry into the next
 * test.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.common.PasswordEncoder;
import sdkstub.SdkStubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City and delivery point, place search, the map pick. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, because the stub fields are static and
        // aFailedFix changes the error code, city and point.
        SdkStubs.reset();
    }

    // ---- pick a hot city and a delivery point

    @Test
    public void pickAHotCityAndAPoint() {
        MainActivity main = Screens.start();
        // The city choice is reached by tapping the main screen's location bar.
        SelectCityActivity city = openCityChoice(main);
        // containsAll ignores order and any other rows, so only the presence of the three hot
        // cities is checked.
        assertTrue(Screens.texts(city).containsAll(List.of("杭州市", "宁波市", "上海市")));
        Screens.tapRow(city, "杭州市");
        SearchPlaceActivity search = Screens.next(SearchPlaceActivity.class);
        // type returns only once the place list has rows, so tapRow below finds the match already
        // laid out.
        type(search, "商务");
        Screens.tapRow(search, "环城北路商务楼");
        // Tapping a place finishes the search screen at once; the city screen finishes only after
        // the result is passed down to it.
        assertTrue(search.isFinishing());

        Screens.returnResult(search, city);
        assertTrue(city.isFinishing());
        SharedPreferences prefs = prefs();
        // The coordinates are stored as strings, so they are compared as text, "30.2789" and not a
        // double.
        assertEquals("环城北路商务楼", prefs.getString("selected_point_name", null));
        assertEquals("30.2789", prefs.getString("selected_point_lat", null));
        assertEquals("120.1602", prefs.getString("selected_point_lag", null));
        assertEquals("杭州市", prefs.getString("selected_city", null));
        assertEquals("0571", prefs.getString("selected_city_code", null));

        Screens.bringBack(main);
        // After returning to the main screen, the location bar shows the chosen point's name, not
        // the city.
        assertEquals("环城北路商务楼", locationBar(main));
    }

    // ---- use the located point

    @Test
    public void useTheLocatedPoint() {
        MainActivity main = Screens.start();
        SelectCityActivity city = openCityChoice(main);
        // Tapping the located point's text finishes the city screen directly, with no search step.
        Screens.click(city, "武林广场");
        assertTrue(city.isFinishing());
        // The stored latitude keeps the located point's six decimals, unlike the four of a
        // searched place.
        assertEquals("30.274084", prefs().getString("selected_point_lat", null));
        Screens.bringBack(main);
        assertEquals("武林广场", locationBar(main));
    }

    /** A failed fix offers a retry; a fix outside the hot cities is refused. */
    @Test
    public void aFailedFixOffersARetryAndAnUnsupportedCityIsRefused() {
        // A nonzero error code makes the stubbed fix fail; it is set before boot so the first fix
        // already fails.
        SdkStubs.locationErrorCode = 12;
        Screens.boot();
        // The flags are committed before WelcomeActivity is built, so it reads them when it is
        // created; the test then expects it to open the city choice.
        Screens.app().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).edit()
                .putBoolean("first_start", false).putInt("version_code", 1).commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SelectCityActivity city = Screens.next(SelectCityActivity.class);
        TextView located = city.findViewById(R.id.location_city);
        // The fix arrives after setup returns, so the text is polled rather than asserted.
        Screens.waitUntil("the retry text", () -> "定位失败，请重试".equals(located.getText().toString()));

        // Retrying while the error code is unchanged fails again, and the same retry text returns.
        Screens.click(city, "定位失败，请重试");
        Screens.waitUntil("the failed fix", () -> located.isShown());
        assertEquals("定位失败，请重试", located.getText().toString());

        // The next fix succeeds, in a city that is not among the hot cities.
        SdkStubs.city = "北京市";
        SdkStubs.cityCode = "010";
        SdkStubs.poiName = "天安门";
        SdkStubs.locationErrorCode = 0;
        Screens.click(city, "定位失败，请重试");
        Screens.waitUntil("the located point", () -> located.isShown() && "天安门".equals(located.getText().toString()));
        Screens.click(city, "天安门");
        // Choosing a point in an unsupported city only shows a toast: the city screen stays open
        // and nothing is started.
        assertEquals("请选择我们支持的地区", ShadowToast.getTextOfLatestToast());
        assertFalse(city.isFinishing());
        assertNull(shadowOf(Screens.app()).peekNextStartedActivity());
    }

    // ---- search a place by keyword; use the current position

    @Test
    public void searchAPlaceByKeywordThenUseTheCurrentPosition() {
        MainActivity main = Screens.start();
        SelectCityActivity city = openCityChoice(main);
        Screens.tapRow(city, "杭州市");
        SearchPlaceActivity search = Screens.next(SearchPlaceActivity.class);
        // The one-character keyword matches four places; 武林广场 has no 路 in its name and is left
        // out.
        type(search, "路");
        List<String> shown = Screens.texts(search);
        assertTrue(shown.containsAll(List.of("环城北路商务楼", "延安路公寓", "西溪住宅小区", "西湖区文二西路")));
        assertFalse(shown.contains("武林广场"));

        search.findViewById(R.id.img_map_clear).performClick();
        assertEquals("", search.searchEdit.getText().toString());
        // Clearing empties both the box and the list, so an adapter count of 0 shows no stale
        // places remain.
        assertEquals(0, ((ListView) search.findViewById(R.id.listView1)).getAdapter().getCount());

        Screens.tap(search, "定位到当前位置");
        // Using the current position finishes the search screen after the fix arrives, hence the
        // wait.
        Screens.waitUntil("the current position", search::isFinishing);
        Screens.returnResult(search, city);
        Screens.bringBack(main);
        assertEquals("武林广场", locationBar(main));
    }

    // ---- pin an address on the map, here through the map's search

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pinAnAddressOnTheMapThroughItsSearch() throws InterruptedException {
        // A member is added and signed in because the address screens are reached through the 我的
        // tab.
        TestServer.server().addMember("lisi", "13600136013", PasswordEncoder.encode("pw13"));
        Screens.signIn("13600136013");
        MainActivity main = Screens.start();
        Screens.click(main, "我的");
        Screens.tap(main, "地址管理");
        Activityaddress list = Screens.next(Activityaddress.class);
        Screens.tap(list, "新增地址");
        AddAddressActivity form = Screens.next(AddAddressActivity.class);
        form.findViewById(R.id.layout_location).performClick();
        LocationMapActivity map = Screens.next(LocationMapActivity.class);
        Screens.waitUntil("the places near the fix", () -> Screens.texts(map).contains("延安路公寓"));
        List<String> near = Screens.texts(map);
        assertTrue(near.containsAll(List.of("武林广场", "环城北路商务楼")));
        // 西溪住宅小区 is not near the fix, so it can be reached only through the map's search.
        assertFalse(near.contains("西溪住宅小区"));

        Screens.click(map, "搜索地点");
        SearchPlaceActivity search = Screens.next(SearchPlaceActivity.class);
        // Opened from the map, the search screen hides its use-current-position row.
        assertFalse(search.findViewById(R.id.ll_getcurr_location).isShown());
        type(search, "西溪");
        Screens.tapRow(search, "西溪住宅小区");
        // Results pass down one screen at a time: search to map, which then finishes, then map to
        // the address form.
        Screens.returnResult(search, map);
        assertTrue(map.isFinishing());
        Screens.returnResult(map, form);
        assertEquals("西溪住宅小区", ((TextView) form.findViewById(R.id.main_address)).getText().toString());
        // form.lat and form.lng are doubles, compared within 1e-9.
        assertEquals(30.2793, form.lat, 1e-9);
        assertEquals(120.0951, form.lng, 1e-9);
    }

    private static SelectCityActivity openCityChoice(MainActivity main) {
        main.findViewById(R.id.location_view).performClick();
        return Screens.next(SelectCityActivity.class);
    }

    private static String locationBar(MainActivity main) {
        return ((TextView) main.findViewById(R.id.location_text)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return Screens.app().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE);
    }

    /** Types a keyword into the place search, as a person does, and waits for the places found. */
    private static void type(SearchPlaceActivity search, String keyword) {
        // A child count above 0 means rows are laid out, not only that the adapter holds data;
        // tapRow needs shown rows.
        EditText box = search.findViewById(R.id.txt_map_search);
        box.setText(keyword);
        ListView places = search.findViewById(R.id.listView1);
        Screens.waitUntil("places for " + keyword, () -> search.adapter != null && places.getChildCount() > 0);
    }
}
