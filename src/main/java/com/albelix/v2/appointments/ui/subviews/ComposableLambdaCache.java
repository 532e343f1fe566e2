/*
 * Holds a single composable lambda created once when the class loads and shared through the
 * singleton INSTANCE. Callers get the same lambda object every time, so Compose can reuse it
 * across recompositions.
 */
package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.material3.CachedComposableBody;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableLambdaCache {
    public static final ComposableLambdaCache INSTANCE = new ComposableLambdaCache();
    /**
     * Key 1392940593 identifies this lambda to the composer; the false argument makes it
     * untracked.
     */
    private static ComposableLambda lambda1392940593 = ComposableLambdaKt.composableLambdaInstance(1392940593, false, new CachedComposableBody(5));

    public final ComposableLambda getLambda$1392940593$app_release() {
        return lambda1392940593;
    }
}
