package app.common;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 4;
    private static final int KEEP_ALIVE_MS = 5000;
    private static final int QUEUE_CAPACITY = 500;

    /**
     * Pending tasks are drained at most one per period, so one per second.
     */
    private static final int PERIOD_MS = 1000; // Periodic queue check delay

    private static TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * Holds tasks the executor rejected, in arrival order, until the drain task resubmits them.
     */
    final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();

    /**
     * Queues the tasks that the executor rejects.
     */
    private final RejectedExecutionHandler rejectionHandler = new QueueingRejectionHandler(this);

    /**
     * A runnable that dequeues one pending task, if any, and executes it.
     */
    private final Runnable drainTask = new QueueDrainTask(this);

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    protected final ScheduledFuture<?> drainFuture;

    final ThreadPoolExecutor executor;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * The drain task starts before executor is assigned; it only reads executor when a task is
     * pending, and tasks are queued only after executor rejects one.
     */
    private TaskExecutor() {
        // Periodically dequeue pending requests
        drainFuture = scheduler.scheduleAtFixedRate(drainTask, 0, PERIOD_MS, TimeUnit.MILLISECONDS);

        // Tasks are rejected into pendingTasks once 4 threads are busy and 500 tasks wait, or
        // after shutdown.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_MS,
                TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(QUEUE_CAPACITY), rejectionHandler);
    }

    /**
     * Tries to prestart the core threads when the executor has been shut down.
     */
    public void ensureCoreThreads() {

        if (executor.isShutdown()) {
            if (!executor.prestartCoreThread()) {
                executor.prestartAllCoreThreads();
            }
        }
    }

    final boolean hasPending() {
        return !pendingTasks.isEmpty();
    }

    /**
     * Enqueue a new request to execute.
     *
     * @param r request object
     */
    public void execute(Runnable r) {
        // Null tasks are ignored.
        if (r != null){
            executor.execute(r);
        }
    }

    /**
     * @return true if the thread pool executor is idle (no active threads).
     */
    protected boolean isIdle() {
        return executor.getActiveCount() == 0;
    }

    /**
     * Stop all threads managed by this class.
     */
    public void stop() {
        // Drops tasks still waiting and ends the drain ticks.
        scheduler.shutdown();
        pendingTasks.clear();
        executor.shutdown();
    }

}
