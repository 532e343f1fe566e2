/*
 * Creates executor threads through the platform's default factory. Each task is first wrapped in a
 * WrappedRunnable with the argument 3, and each thread is then renamed to a fixed prefix plus a
 * bracketed counter.
 */
package executor;

import tasks.WrappedRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix = "GAC_Executor";

    @Override
    public final Thread newThread( Runnable runnable )
    {
        Runnable r = new WrappedRunnable( runnable, 3 );

        Thread thread = defaultFactory.newThread( r );

        // getAndIncrement gives each caller its own number even when threads are created
        // concurrently; numbering starts at 0, so the first thread ends in "[0]" and the next in
        // "[1]".
        int tc = threadCounter.getAndIncrement();
        String name = new StringBuilder( namePrefix.length() + String.valueOf( tc ).length() + 2 )
                .append( namePrefix ).append( "[" ).append( tc ).append( "]" ).toString();
        thread.setName( name );

        return thread;
    }
}
