/*
 * Rejection policy that adds each task the thread pool refuses to the owner's pending queue, where
 * QueueDrainTask can pick it up and resubmit it later.
 */
package app.common;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class QueueingRejectionHandler implements RejectedExecutionHandler {

    final TaskExecutor owner;

    QueueingRejectionHandler(TaskExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        owner.pendingTasks.offer(r);
    }
}
