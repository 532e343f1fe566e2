/*
 * Holds five composable lambdas, created once when the class loads, and hands them out through
 * getters, so every caller shares the same instances.
 */
package com.albelix.v2.raldelor.ui;

import com.albelix.v2.sessionDetail.ComposeLambdaDispatcher;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class WelvaNorLambdas {

    public static final WelvaNorLambdas INSTANCE = new WelvaNorLambdas();
    /**
     * Each instance wraps a ComposeLambdaDispatcher built with a different int argument. The first
     * number is the key given to composableLambdaInstance, and false marks the lambda as not
     * tracked.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2083875423, false, new ComposeLambdaDispatcher(9));
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-139903518, false, new ComposeLambdaDispatcher(10));
    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(224077175, false, new ComposeLambdaDispatcher(11));
    private static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1734099000, false, new ComposeLambdaDispatcher(12));
    private static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-967666437, false, new ComposeLambdaDispatcher(13));

    /**
     * Each getter name carries the key of the lambda it returns, with a leading underscore
     * standing for a negative key.
     */
    public final Function2 getLambda$_139903518$app_release() {
        return lambda2;
    }

    public final Function2 getLambda$_2083875423$app_release() {
        return lambda1;
    }

    public final Function2 getLambda$_967666437$app_release() {
        return lambda5;
    }

    public final Function2 getLambda$1734099000$app_release() {
        return lambda4;
    }

    public final Function2 getLambda$224077175$app_release() {
        return lambda3;
    }
}
