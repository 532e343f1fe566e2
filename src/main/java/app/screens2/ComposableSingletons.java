/*
 * Holds two composable lambdas that are created once in static fields and returned by getters.
 * Each one wraps an f0_2 built with 1 or 2.
 */
package app.screens2;

import androidx.compose.foundation.text.selection.f0_2;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each instance is created with its own integer key and with tracked set to false.
     */
    private static Function4 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2074301009, false, new f0_2(1));

    private static Function4 lambda2 = ComposableLambdaKt.composableLambdaInstance(224461685, false, new f0_2(2));

    public final Function4 getLambda$_2074301009$app_release() {
        return lambda1;
    }

    public final Function4 getLambda$224461685$app_release() {
        return lambda2;
    }
}
