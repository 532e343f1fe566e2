/*
 * Keeps two Compose lambdas, each created once at class load with a fixed key and tracking off,
 * and returns them typed as ComposableLambda so every caller gets the same instance.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AppointmentPreviewComposables {
    public static final AppointmentPreviewComposables INSTANCE = new AppointmentPreviewComposables();
    /**
     * The two bodies differ only by the argument 3 or 4 given to CachedComposableBody.
     */
    private static ComposableLambda _lambda$_948100089 = ComposableLambdaKt.composableLambdaInstance(-948100089, false, new androidx.compose.material3.CachedComposableBody(3));
    private static ComposableLambda lambda$1687569221 = ComposableLambdaKt.composableLambdaInstance(1687569221, false, new androidx.compose.material3.CachedComposableBody(4));

    public final ComposableLambda getLambda$_948100089$app_release() {
        return _lambda$_948100089;
    }

    public final ComposableLambda getLambda$1687569221$app_release() {
        return lambda$1687569221;
    }
}
