/*
 * Provides a bounded thread pool whose suggested size comes from counting CPU entries under /sys
 * when the class loads; close() shuts the pool down and waits for its tasks to finish.
 */
package app.concurrent;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public final class CpuThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable {

    // Twice the number of CPU cores plus one; 1 when the count is unknown.
    public static final int poolSize;

    static {
        // Counts the cpuN directories; a null listing or a SecurityException gives 0, which falls
        // back to availableProcessors(). For example, eight matching entries give a pool size of
        // 17.
        int i;
        try {
            File[] listFiles = new File("/sys/devices/system/cpu/").listFiles(new PatternFileFilter(Pattern.compile("cpu[0-9]+")));
            i = listFiles != null ? listFiles.length : 0;
        } catch (SecurityException unused) {
            i = 0;
        }
        if (i <= 0) {
            i = Runtime.getRuntime().availableProcessors();
        }
        poolSize = i > 0 ? (i * 2) + 1 : 1;
    }

    public final ReentrantLock lock;

    public CpuThreadPoolExecutor(int i, int i2) {
        // Tasks wait in a queue of at most 100. Once it is full and i2 threads are running, new
        // submissions are rejected, by default with RejectedExecutionException. A zero keep-alive
        // ends threads above i as soon as they are idle.
        super(i, i2, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100));
        this.lock = new ReentrantLock();
        this.lock.newCondition();
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        reentrantLock.unlock();
    }

    @Override
    public final void close() {
        ForkJoinPool commonPool = ForkJoinPool.commonPool();
        if ((Object) this != commonPool && !isTerminated()) {
            shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            // Waits in one-day steps until all tasks end. The first interrupt triggers shutdownNow
            // and later ones are ignored. The interrupt status is restored once waiting ends.
            while (!terminated) {
                try {
                    terminated = awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread currentThread = Thread.currentThread();
                currentThread.interrupt();
            }
        }
    }
}
