package app.common;

import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a screen's MainThreadBus delivers, as the screen would get it: on the main looper. */
public class BusRecorder {

    private final List<Object> events = new ArrayList<>();

    public BusRecorder(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    /** Runs the main looper until an event of this type has come, for 5 s at most, and takes it. */
    public <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    events.remove(event);
                    return type.cast(event);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + type.getSimpleName() + " came; got " + events);
            }
            Thread.sleep(10);
        }
    }
}
