/*
 * Holds one composable lambda, keyed 502604018 and wrapping CachedComposableBody(12). It is built
 * once at class initialisation and returned by the getter on INSTANCE.
 */
package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.material3.CachedComposableBody;

public final class ButtonComposables {

    private static kotlin.jvm.functions.Function3 lambda$502604018 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(502604018, false, new CachedComposableBody(12));
    public static final ButtonComposables INSTANCE = new ButtonComposables();

    public final kotlin.jvm.functions.Function3 getLambda$502604018$app_release() {
        return lambda$502604018;
    }
}
