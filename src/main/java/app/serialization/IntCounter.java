/*
 * A counter whose storage is left to subclasses.
 */
package app.serialization;

/**
 * Mutable integer counter.
 */
public abstract class IntCounter {
    public abstract int     getCount();
    public abstract Object  getValue();
    public abstract void    setCount( int i );

    /**
     * Adds one through a get then a set. This is not atomic, and Integer.MAX_VALUE wraps to
     * MIN_VALUE.
     */
    public static void increment( IntCounter ref ) {
        ref.setCount(ref.getCount() + 1);
    }
}
