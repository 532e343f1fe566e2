/*
 * NONE is set in a static block, so it is not a compile-time constant, and reading it runs this
 * initializer.
 */
package app.flags.ipc;

public abstract class ServiceConstants {
    public static final int NONE;

    static {
        NONE = 0;
        ServiceConstants.class.getClassLoader();
    }
}
