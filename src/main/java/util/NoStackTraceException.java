/*
 * A Throwable that carries only its message; capturing no stack frames makes it cheaper to build.
 */
package util;

public final class NoStackTraceException extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    /**
     * Returning this without calling super leaves the stack trace empty.
     */
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }

    public NoStackTraceException(String s) {
        super(s);
    }
}
