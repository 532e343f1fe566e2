package com.albelix.v2.nps;

import androidx.compose.ui.text.input.u0_2;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class NpsHeaderLambdas {

    // ─── Singleton instance ──────────────────────────────────────────────────────
    public static final NpsHeaderLambdas INSTANCE = new NpsHeaderLambdas();

    /**
     * Built once per class load; the integer is the stable Compose group key, and 28 selects the
     * body inside u0_2.
     */
    private static Function2 lambda1 =
            ComposableLambdaKt.composableLambdaInstance(1924687346, false,

                    new u0_2(28, (byte)0));

    public final Function2 getLambda1() {
        return lambda1;
    }

    /**
     * The lambda with group key -937136728, under the name that key gives it; it is held by
     * NpsLandingLambdas.
     */
    public final Function2 getLambda$_937136728$app_release() {
        return NpsLandingLambdas.INSTANCE.getLambda1();
    }
}
