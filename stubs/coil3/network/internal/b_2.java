// Stand-in for the R8-renamed coil class internal.b_2 (coil3.network.internal.SingleParameterLazy): hands on to the real library.
package coil3.network.internal;

import kotlin.jvm.functions.Function1;

public final class b_2<P, T> {
    private final SingleParameterLazy<P, T> lazy;

    public b_2(Function1<? super P, ? extends T> initializer) {
        this.lazy = new SingleParameterLazy<>(initializer);
    }

    /** The value, made from the first parameter on the first call. */
    public final T get(P parameter) {
        return lazy.get(parameter);
    }
}
