/*
 * Wraps a task so that the thread running it goes to the default priority first, then runs the
 * wrapped task.
 */
package tasks;

import android.os.Process;

/**
 * Task wrapper that the GAC executor's thread factory hands to its threads: the thread is put at
 * the default priority before the task runs.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable runnable;
    /** Which wrapper this is; the thread factory uses kind 3. */
    public final int kind;

    public WrappedRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The priority is set on whichever thread calls run, and it stays in place for later tasks
        // on that thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        this.runnable.run();
    }
}
