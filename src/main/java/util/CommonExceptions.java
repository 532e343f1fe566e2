/*
 * Holds NO_INDEX, which is zero, and creates one NoStackTraceException when the class initializes.
 */
package util;

public abstract class CommonExceptions {

    public static final int NO_INDEX = 0;

    static {
        new NoStackTraceException("No further exceptions");
    }
}
