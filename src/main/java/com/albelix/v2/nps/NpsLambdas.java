package com.albelix.v2.nps;

import androidx.compose.ui.text.input.u0_2;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class NpsLambdas {

    // ─── Singleton instance ──────────────────────────────────────────────────────
    public static final NpsLambdas INSTANCE = new NpsLambdas();

    /**
     * Built once per class load and shared; the integer key must stay stable so Compose can match
     * groups across recompositions.
     */
    private static Function2 lambda1 =
            ComposableLambdaKt.composableLambdaInstance(-1852650916, false,

                    new u0_2(25, (byte)0));

    /**
     * The u0_2 selector 26 picks which body this lambda runs.
     */
    private static Function2 lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-2069516423, false,

                    new u0_2(26, (byte)0));

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    /** lambda1 under the name its group key gives it, as the top-bar lambdas call it. */
    public final Function2 getLambda$_1852650916$app_release() {
        return lambda1;
    }

    /** lambda2 under the name its group key gives it. */
    public final Function2 getLambda$_2069516423$app_release() {
        return lambda2;
    }
}
