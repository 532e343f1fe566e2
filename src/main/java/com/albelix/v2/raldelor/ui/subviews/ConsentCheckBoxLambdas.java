package com.albelix.v2.raldelor.ui.subviews;

import androidx.compose.material3.i0_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import functions.CardContent;

/**
 * Holds the one static composable lambda of the consent checkbox, created once.
 */
public final class ConsentCheckBoxLambdas {

    public static final ConsentCheckBoxLambdas INSTANCE = new ConsentCheckBoxLambdas();
    private static CardContent lambda1 = ComposableLambdaKt.composableLambdaInstance(-1971798206, false, new i0_2(15));

    public final CardContent getLambda$_1971798206$app_release() {
        return lambda1;
    }
}
