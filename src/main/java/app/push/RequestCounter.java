/*
 * Holds one static atomic integer counter, starting at zero.
 */
package app.push;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCounter {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
