package com.albelix.v2.sessions.ui.subviews;

import androidx.compose.material3.i0_2;

public final class ListItemComposables {

    /**
     * Created once with a stable key, so the lambda keeps its identity across recompositions.
     */
    private static ln.f_2 lambda$1073508399 = z0.l_2.composableLambdaInstance(1073508399, false, new i0_2(11));
    public static final ListItemComposables INSTANCE = new ListItemComposables();

    public final ln.f_2 getLambda$1073508399$app_release() {
        return lambda$1073508399;
    }
}
