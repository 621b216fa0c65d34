package com.zj.zjyg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjyg.activity.MainActivity;
import com.zj.zjyg.activity.WelcomeActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.Member;
import com.zj.zjyg.provider.ZjProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.BusRecorder;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import login.LoginPresenter;
import login.PhoneLoginRequest;
import login.PhoneLoginResponse;
import login.VerifyCodeRequest;
import login.VerifyCodeResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the job tests and the start command: points the app at the replacement
 * server, installs the cart provider, starts the screens the app starts, and reads and clicks what
 * they show.
 */
public final class Screens {

    private Screens() {
    }

    /** What the host does before the app's first screen: the server, and the manifest's provider. */
    public static void boot() {
        TestServer.url();
        Robolectric.setupContentProvider(ZjProvider.class);
    }

    /**
     * The app started as a person starts it once a city has been chosen: the launcher, then the
     * main screen it opens after its 2 s timer.
     */
    public static MainActivity start() {
        boot();
        chooseCity();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return next(MainActivity.class);
    }

    /** A city and delivery point chosen, as the city screen stores them. */
    public static void chooseCity() {
        app().getSharedPreferences("zjyg_sharePreference", Context.MODE_PRIVATE).edit()
                .putBoolean("first_start", false).putInt("version_code", 1)
                .putString("selected_city", "杭州市").putString("selected_city_code", "0571")
                .putString("selected_point_name", "武林广场")
                .putString("selected_point_lat", "30.274084").putString("selected_point_lag", "120.15507")
                .commit();
    }

    /** The seeded member 13800138000 (balance, addresses, red packets, orders). */
    public static final String MEMBER_TEL = "13800138000";

    /**
     * Signs the member in with an SMS code through the log in screen's own presenter, and keeps the
     * session as the log in screen does (LoginActivity.saveLoginAndFinish).
     */
    public static Member signIn(String tel) throws InterruptedException {
        MainThreadBus eventBus = new MainThreadBus();
        ThreadBus requestManager = new ThreadBus();
        new LoginPresenter(eventBus, requestManager, app());
        BusRecorder screen = new BusRecorder(eventBus);
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        requestManager.post(new VerifyCodeRequest(params));
        assertEquals(200, screen.await(VerifyCodeResponse.class).status);
        params.put("code", TestServer.server().getSmsCode(tel));
        requestManager.post(new PhoneLoginRequest(params, tel));
        Member member = screen.await(PhoneLoginResponse.class).member;
        app().saveUserInfo(member.getId(), member.getUserName(), member.getPassword(), true, member.getToken(), tel);
        app().setLoggedIn(true);
        return member;
    }

    public static ZJApplication app() {
        return (ZJApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, timers included, until the condition holds; fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the app started last, created and shown as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        waitUntil("a started " + type.getSimpleName(), () -> peekStarted() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent peekStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        ShadowActivity finished = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), finished.getResultCode(), finished.getResultIntent());
    }

    /** Texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view whose text is this text. */
    public static TextView withText(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in " + texts(activity), found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text, as a person would. */
    public static void click(Activity activity, String text) {
        withText(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
