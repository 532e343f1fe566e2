package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.material3.i0_2;

public final class ButtonComposables {

    /**
     * Created once with a stable key, so the lambda keeps its identity across recompositions.
     */
    private static ln.f_2 lambda$502604018 = z0.l_2.composableLambdaInstance(502604018, false, new i0_2(12));
    public static final ButtonComposables INSTANCE = new ButtonComposables();

    public final ln.f_2 getLambda$502604018$app_release() {
        return lambda$502604018;
    }
}
