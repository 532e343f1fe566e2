// Stand-in for the R8-renamed class x_2 (com.google.android.gms.common.internal.Preconditions): hands on to the real
// library.
package ra;

import com.google.android.gms.common.internal.Preconditions;

public final class x_2 {
    private x_2() {
    }

    /** checkNotNull(reference, errorMessage) */
    public static <T> T h(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** checkNotNull(reference) */
    public static <T> T g(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkState(expression, errorMessage) */
    public static void i(Object errorMessage, boolean expression) {
        Preconditions.checkState(expression, errorMessage);
    }
}
