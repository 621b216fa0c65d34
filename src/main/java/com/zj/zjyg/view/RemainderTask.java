package com.zj.zjyg.view;

/**
 * Starts the countdown of the given seconds on a new thread.
 */
class RemainderTask implements Runnable {
    final CountDownView view;
    final int remainderTime;

    RemainderTask(CountDownView view, int remainderTime) {
        this.view = view;
        this.remainderTime = remainderTime;
    }

    @Override
    public void run() {
        view.remainderTime = remainderTime;
        view.running = true;
        new Thread(view.new CountDownRunnable()).start();
    }
}
