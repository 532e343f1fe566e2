/*
 * Keeps one composable lambda in a static field, created once when the class is first loaded, and
 * hands it out through a getter so every caller receives that same object.
 */
package com.albelix.v2.fitness.explore;

import androidx.compose.material3.CachedComposableBody;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ExploreComposables {

    public static final ExploreComposables INSTANCE = new ExploreComposables();

    private static kotlin.jvm.functions.Function3 lambda_172233202 =
            ComposableLambdaKt.composableLambdaInstance(-172233202, false,
                    new CachedComposableBody(8));

    public final kotlin.jvm.functions.Function3 getLambda$_172233202$app_release() {
        return lambda_172233202;
    }

}
