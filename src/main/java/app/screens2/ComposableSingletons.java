package app.screens2;

import androidx.compose.foundation.text.selection.f0_2;

import ln.g_2;

import z0.l_2;

/**
 * Holds the two composable lambdas as singletons so they are created once and reused across
 * recompositions.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * The integer key identifies the lambda group to the composer and has to stay stable between
     * builds.
     */
    private static g_2 lambda1 = l_2.composableLambdaInstance(-2074301009, false, new f0_2(1));

    private static g_2 lambda2 = l_2.composableLambdaInstance(224461685, false, new f0_2(2));

    public final g_2 getLambda$_2074301009$app_release() {
        return lambda1;
    }

    public final g_2 getLambda$224461685$app_release() {
        return lambda2;
    }
}
