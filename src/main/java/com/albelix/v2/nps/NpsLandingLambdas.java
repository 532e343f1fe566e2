package com.albelix.v2.nps;

import androidx.compose.ui.text.input.u0_2;
import ln.e;
import z0.l_2;

public final class NpsLandingLambdas {

    // ─── Singleton instance ──────────────────────────────────────────────────────
    public static final NpsLandingLambdas INSTANCE = new NpsLandingLambdas();

    /**
     * Built once per class load; the integer is the stable Compose group key, and 27 selects the
     * body inside u0_2.
     */
    private static e lambda1 =
            l_2.composableLambdaInstance(-937136728, false,

                    new u0_2(27, (byte)0));

    public final e getLambda1() {
        return lambda1;
    }
}
