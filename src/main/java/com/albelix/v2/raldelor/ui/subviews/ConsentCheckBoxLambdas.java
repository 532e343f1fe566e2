/*
 * Holds one composable lambda over CachedComposableBody, built once at class load, so every use of
 * the getter returns the same instance.
 */
package com.albelix.v2.raldelor.ui.subviews;

import androidx.compose.material3.CachedComposableBody;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ConsentCheckBoxLambdas {

    public static final ConsentCheckBoxLambdas INSTANCE = new ConsentCheckBoxLambdas();
    private static ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1971798206, false, new CachedComposableBody(15));

    public final ComposableLambda getLambda$_1971798206$app_release() {
        return lambda1;
    }
}
