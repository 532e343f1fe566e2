/*
 * Closes a resource at the end of a use block without hiding the block's own failure.
 */
package app.io;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public abstract class StreamUtils {
    /**
     * With no cause, a close failure propagates as is, checked exceptions included. With a cause,
     * the close failure is attached to that cause as suppressed and swallowed. A null closeable is
     * skipped.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeException) {
                    ExceptionsKt.addSuppressed(cause, closeException);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
