package com.zj.zjyg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjyg.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: does the host's part for the app as a phone would, and prints what the
 * screens it reaches show. It starts the replacement server, launches the launcher
 * (WelcomeActivity), lets the app's timers run, and follows every screen the app starts; on the
 * guide pages it swipes to the last one and taps "点击进入" as a person would. It does so on a
 * first start and again on a later one (the stored settings kept). Run only on request:
 * mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** How long the app's timers run on each screen before it is printed. */
    private static final Duration SETTLE = Duration.ofSeconds(3);

    @Test
    public void start() {
        Screens.boot();
        System.out.println("replacement server: " + TestServer.url());
        System.out.println("== first start");
        run();
        System.out.println("== later start");
        run();
    }

    /** Launches the launcher and follows the screens it opens until none opens another. */
    private static void run() {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (screen != null) {
            settle();
            print(screen);
            if (screen instanceof com.zj.zjyg.activity.LoadingActivity) {
                android.support.v4.view.ViewPager pages = screen.findViewById(R.id.pager);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
                settle();
                print(screen);
                System.out.println("   tap 点击进入");
                Screens.click(screen, "点击进入");
            }
            Intent next = shadowOf(Screens.app()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            try {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for SETTLE of the app's clock, letting answers from the server arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + SETTLE.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println(screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : "") + ": " + texts);
    }

    /** Texts of the views shown on the screen (visible and inside the window's bounds). */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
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
}
