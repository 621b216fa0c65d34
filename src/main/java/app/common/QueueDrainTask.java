/*
 * Moves at most one task from the TaskExecutor's pending queue into its thread pool each time it
 * runs; an empty queue means nothing happens.
 */
package app.common;

class QueueDrainTask implements Runnable {

    final TaskExecutor owner;

    QueueDrainTask(TaskExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.hasPending()) {
            owner.executor.execute(owner.pendingTasks.poll());
        }
    }
}
