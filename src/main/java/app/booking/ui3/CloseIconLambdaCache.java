/*
 * Creates two untracked composable lambdas when the class loads, each from its own key and
 * ComposableContentLambda body, and hands them out through getters on the INSTANCE singleton.
 */
package app.booking.ui3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import lambdas.ComposableContentLambda;

/**
 * Holds two shared composable lambdas, each created once at class load.
 */
public final class CloseIconLambdaCache {

    public static final CloseIconLambdaCache INSTANCE = new CloseIconLambdaCache();

    /**
     * Each lambda needs its own distinct key. Reusing a key would merge their composition groups.
     */
    private static Function2 _lambda$_1277114603 = ComposableLambdaKt.composableLambdaInstance(-1277114603, false, new ComposableContentLambda(20));

    private static Function2 lambda$1254935978 = ComposableLambdaKt.composableLambdaInstance(1254935978, false, new ComposableContentLambda(21));

    /**
     * Both getters return the objects made at class load, so repeated calls yield the same
     * instances.
     */
    public final Function2 getLambda$_1277114603$app_release() {
        return _lambda$_1277114603;
    }

    public final Function2 getLambda$1254935978$app_release() {
        return lambda$1254935978;
    }
}
