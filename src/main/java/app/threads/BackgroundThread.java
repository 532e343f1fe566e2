/*
 * Wraps a Runnable in a thread that lowers its own priority before running it. The priority is set
 * in run because setThreadPriority(int) acts on the calling thread.
 */
package app.threads;

import android.os.Process;

/**
 * A worker thread that drops to background priority (one step more favourable than plain
 * background) before running its task.
 */
public class BackgroundThread extends Thread {

    public BackgroundThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
