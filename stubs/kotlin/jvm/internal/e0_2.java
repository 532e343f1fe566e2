// Stand-in for the R8-renamed Kotlin class e0_2 (kotlin.jvm.internal.Intrinsics): hands on to the real library.
package kotlin.jvm.internal;

public final class e0_2 {
    private e0_2() {
    }

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
