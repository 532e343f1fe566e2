/*
 * Keeps three composable lambdas as static singletons built at class load, two over
 * CachedComposableBody and one over ComposeLambdaDispatcher, and exposes each through its own
 * getter.
 */
package com.albelix.v2.raldelor.ui;

import androidx.compose.material3.CachedComposableBody;
import com.albelix.v2.sessionDetail.ComposeLambdaDispatcher;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;

public final class WelvaNorPreviewLambdas {

    public static final WelvaNorPreviewLambdas INSTANCE = new WelvaNorPreviewLambdas();
    /**
     * The first two are typed ComposableLambda and the third only Function2, so callers of the
     * third getter see the narrower interface.
     */
    private static ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-236639904, false, new CachedComposableBody(13));
    private static ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1739738210, false, new CachedComposableBody(14));
    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(658218741, false, new ComposeLambdaDispatcher(14));

    public final ComposableLambda getLambda$_1739738210$app_release() {
        return lambda2;
    }

    public final ComposableLambda getLambda$_236639904$app_release() {
        return lambda1;
    }

    public final Function2 getLambda$658218741$app_release() {
        return lambda3;
    }
}
