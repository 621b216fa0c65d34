/*
 * An Otto Bus that always delivers events off the main thread. A post made on the main looper is
 * handed to a pool of five background-priority threads. A post made on any other thread is
 * delivered synchronously on that same thread. Posts from the main thread return before their
 * subscribers run, so subscribers must not touch views directly.
 */
package app.common;

import android.os.Looper;
import android.os.Process;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadBus extends Bus {

    public static final Executor EXECUTOR = Executors.newFixedThreadPool(5, new BackgroundThreadFactory());

    public ThreadBus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    ThreadBus.super.post(event);
                }
            });
        } else {
            super.post(event);
        }
    }

    static class BackgroundThreadFactory implements ThreadFactory {

        private BackgroundThreadFactory() {}

        @Override
        public Thread newThread(final Runnable runnable) {
            return new Thread(new Runnable() {
                @Override
                public void run() {
                    // setThreadPriority applies to the calling thread, so it has to run inside the
                    // new thread before the task starts.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }
            });
        }

    }

}
