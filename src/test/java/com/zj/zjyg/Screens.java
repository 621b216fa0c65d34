package com.zj.zjyg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import java.util.function.Predicate;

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
        freshRequestQueue();
        Robolectric.setupContentProvider(ZjProvider.class);
    }

    private static Context queueOwner;

    /**
     * Each test starts the app afresh, so it gets a new request queue: the queue of an earlier test
     * may hold requests whose answers that test never took, and Volley holds back every later
     * request to the same URL behind them.
     */
    private static void freshRequestQueue() {
        if (queueOwner == app()) {
            return;
        }
        queueOwner = app();
        try {
            java.lang.reflect.Field instance = network.RequestManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            network.RequestManager old = (network.RequestManager) instance.get(null);
            if (old != null) {
                old.getRequestQueue().stop();
            }
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        freshRequestQueue();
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

    /**
     * The screen the app started last is one already running (a single-top start): its new intent
     * goes to that screen, as the system hands it on.
     */
    public static void bringBack(Activity running) {
        waitUntil("a started " + running.getClass().getSimpleName(), () -> peekStarted() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(running.getClass().getName(), intent.getComponent().getClassName());
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(running, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        ShadowActivity finished = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), finished.getResultCode(), finished.getResultIntent());
    }

    /** Texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Texts of the shown text views under root (a dialog's window, a row), in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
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
        // One inside the window's bounds first: a pager keeps its other pages beside the shown one.
        TextView found = find(activity.getWindow().getDecorView(), text, true);
        if (found == null) {
            found = find(activity.getWindow().getDecorView(), text, false);
        }
        assertNotNull("no view shows " + text + " in " + texts(activity), found);
        return found;
    }

    private static TextView find(View root, String text, boolean onScreen) {
        return find(root, view -> (!onScreen || view.getGlobalVisibleRect(new android.graphics.Rect()))
                && view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The first shown view under root (root included) that passes the test, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view under root whose text is this text, or null. */
    public static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /** The shown text field under root with this hint, or null. */
    public static EditText withHint(View root, String hint) {
        return find(root, view -> view instanceof EditText && ((EditText) view).getHint() != null
                && hint.equals(((EditText) view).getHint().toString()));
    }

    /** Taps the text under root (a row, a dialog): the nearest clickable view holding it takes the tap. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the shown text as a person's finger would: the tap goes to the nearest clickable view
     * holding it (a row, a header), or to the text itself.
     */
    public static void tap(Activity activity, String text) {
        View view = withText(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown view with this text, as a person would. */
    public static void click(Activity activity, String text) {
        withText(activity, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row (of a list or a grid) that shows this text, as a person's finger would. */
    public static void tapRow(Activity activity, String text) {
        View row = withText(activity, text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
