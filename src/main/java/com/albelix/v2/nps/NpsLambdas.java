package com.albelix.v2.nps;

import androidx.compose.ui.text.input.u0_2;
import ln.e;
import z0.l_2;

public final class NpsLambdas {

    // ─── Singleton instance ──────────────────────────────────────────────────────
    public static final NpsLambdas INSTANCE = new NpsLambdas();

    /**
     * Built once per class load and shared; the integer key must stay stable so Compose can match
     * groups across recompositions.
     */
    private static e lambda1 =
            l_2.composableLambdaInstance(-1852650916, false,

                    new u0_2(25, (byte)0));

    /**
     * The u0_2 selector 26 picks which body this lambda runs.
     */
    private static e lambda2 =
            l_2.composableLambdaInstance(-2069516423, false,

                    new u0_2(26, (byte)0));

    public final e getLambda1() {
        return lambda1;
    }

    public final e getLambda2() {
        return lambda2;
    }
}
