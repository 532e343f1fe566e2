/*
 * Builds threads whose work runs through a kind-0 DispatchTask, which can put the thread under the
 * strict network policy before the runnable executes. Thread names are numbered from an atomic
 * counter shared by all calls on one factory.
 */
package app.executor;

import app.threads.BackgroundThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that builds named background threads, optionally applying a
 * strict mode policy that fails on network access.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final SimpleThreadFactory factory;
    public final String namePrefix;
    public final DefaultPolicy policy;
    public final AtomicInteger threadCount = new AtomicInteger();
    /**
     * Read by the DispatchTask on each new thread.
     */
    public final boolean strictMode;

    public NamedThreadFactory(SimpleThreadFactory factory, String namePrefix, boolean strictMode) {
        this.factory = factory;
        this.namePrefix = namePrefix;
        this.policy = DefaultPolicy.DEFAULT;
        this.strictMode = strictMode;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        DispatchTask task = new DispatchTask(0, this, runnable);
        Thread newThread = new BackgroundThread(task);
        // Example: the prefix "disk" gives "glide-disk-thread-0", then "glide-disk-thread-1".
        // getAndIncrement keeps the numbers distinct across concurrent calls.
        newThread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
