/*
 * Launches WelcomeActivity under Robolectric and checks which screen it opens. On a first start it
 * opens the three-page guide, whose last page leads to MainActivity with its four tabs and stores
 * first_start as false. On a later start with a city chosen it opens MainActivity. Once the stored
 * selected_city is removed it opens SelectCityActivity instead.
 */
package com.zj.zjyg.activity;

import android.content.Context;

import com.zj.zjyg.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.boot();
    }

    /**
     * setup() runs the activity through create, start and resume, so any screen it starts from
     * those steps is already queued when this returns.
     */
    private static WelcomeActivity launch() {
        return org.robolectric.Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        launch();
        LoadingActivity guide = Screens.next(LoadingActivity.class);
        android.support.v4.view.ViewPager pages = guide.findViewById(com.zj.zjyg.R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Index 2 is the last of the three pages; false jumps there without a smooth scroll, so
        // the entry button is reachable at once.
        pages.setCurrentItem(2, false);
        Screens.click(guide, "点击进入");
        // The default of true means only a stored false passes, which proves the click wrote the
        // flag.
        assertFalse(guide.getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).getBoolean("first_start", true));
        MainActivity main = Screens.next(MainActivity.class);
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("首页", "订单", "购物车", "我的")));
    }

    @Test
    public void laterStartOpensTheMainScreenOrTheCityChoice() {
        Screens.chooseCity();
        launch();
        Screens.next(MainActivity.class);

        // commit() writes at once, so the launch right after reads selected_city as absent.
        Screens.app().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).edit().remove("selected_city").commit();
        launch();
        assertEquals(SelectCityActivity.class.getName(), nextStartedName());
    }

    private static String nextStartedName() {
        // peek leaves the intent queued, so getNextStartedActivity below takes that same intent.
        Screens.waitUntil("a started screen", () -> org.robolectric.Shadows.shadowOf(Screens.app()).peekNextStartedActivity() != null);
        return org.robolectric.Shadows.shadowOf(Screens.app()).getNextStartedActivity().getComponent().getClassName();
    }
}
