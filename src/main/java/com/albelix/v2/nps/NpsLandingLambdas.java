package com.albelix.v2.nps;

import androidx.compose.ui.text.input.u0_2;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class NpsLandingLambdas {

    // ─── Singleton instance ──────────────────────────────────────────────────────
    public static final NpsLandingLambdas INSTANCE = new NpsLandingLambdas();

    /**
     * Built once per class load; the integer is the stable Compose group key, and 27 selects the
     * body inside u0_2.
     */
    private static Function2 lambda1 =
            ComposableLambdaKt.composableLambdaInstance(-937136728, false,

                    new u0_2(27, (byte)0));

    public final Function2 getLambda1() {
        return lambda1;
    }

    /**
     * The lambda with group key 1924687346, under the name that key gives it; it is held by
     * NpsHeaderLambdas.
     */
    public final Function2 getLambda$1924687346$app_release() {
        return NpsHeaderLambdas.INSTANCE.getLambda1();
    }
}
