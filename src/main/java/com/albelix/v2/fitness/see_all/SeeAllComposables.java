/*
 * Holds one composable lambda, built once at class load into a static field, and returns that same
 * object from its getter on every call.
 */
package com.albelix.v2.fitness.see_all;

import androidx.compose.material3.CachedComposableBody;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class SeeAllComposables {

    public static final SeeAllComposables INSTANCE = new SeeAllComposables();

    private static Function3 lambda$905275248 = ComposableLambdaKt.composableLambdaInstance(905275248, false, new CachedComposableBody(9));

    public final Function3 getLambda$905275248$app_release() {
        return lambda$905275248;
    }

}
