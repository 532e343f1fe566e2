package app.executor;

import app.threads.BackgroundThread;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that wraps each runnable in a {@link BackgroundThread}.
 */
public final class SimpleThreadFactory implements ThreadFactory {
    /**
     * Each call returns a fresh, unnamed BackgroundThread with no thread policy applied.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        return new BackgroundThread(runnable);
    }
}
