/*
 * Static factory that wraps a one-argument initializer in an internal b_2.
 */
package coil3.network.internal;

import kotlin.jvm.functions.Function1;

public abstract class c_2 {
    public static final <P, T> b_2 singleParameterLazy(Function1 initializer) {
        return new b_2(initializer);
    }
}
