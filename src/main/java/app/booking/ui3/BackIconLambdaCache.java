/*
 * Creates one untracked composable lambda at class load, from a fixed key and a
 * ComposableContentLambda body, and hands it out through the INSTANCE singleton's getter.
 */
package app.booking.ui3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import lambdas.ComposableContentLambda;

/**
 * Holds a single composable lambda created once, so every caller shares the same instance across
 * recompositions.
 */
public final class BackIconLambdaCache {

    public static final BackIconLambdaCache INSTANCE = new BackIconLambdaCache();

    /**
     * The numeric key must stay unique and stable. Compose uses it to keep this lambda's group
     * identity between compositions.
     */
    private static Function2 _lambda$_1821353613 = ComposableLambdaKt.composableLambdaInstance(-1821353613, false, new ComposableContentLambda(19));

    /**
     * Returns the object made at class load on every call.
     */
    public final Function2 getLambda$_1821353613$app_release() {
        return _lambda$_1821353613;
    }
}
