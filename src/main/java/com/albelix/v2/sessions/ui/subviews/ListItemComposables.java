/*
 * Holds one composable lambda, keyed 1073508399 and wrapping CachedComposableBody(11). It is built
 * once at class initialisation and returned by the getter on INSTANCE.
 */
package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.material3.CachedComposableBody;

public final class ListItemComposables {

    private static kotlin.jvm.functions.Function3 lambda$1073508399 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1073508399, false, new CachedComposableBody(11));
    public static final ListItemComposables INSTANCE = new ListItemComposables();

    public final kotlin.jvm.functions.Function3 getLambda$1073508399$app_release() {
        return lambda$1073508399;
    }
}
