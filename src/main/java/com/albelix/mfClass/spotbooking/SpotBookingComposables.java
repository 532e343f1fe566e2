/*
 * Holds three composable lambdas, created once when the class loads. The getters hand them out
 * unchanged and are reached through the INSTANCE singleton.
 */
package com.albelix.mfClass.spotbooking;

import androidx.compose.ui.text.input.u0_2;

public final class SpotBookingComposables {
    public static final SpotBookingComposables INSTANCE = new SpotBookingComposables();

    /**
     * Each lambda gets its own key, false as the second argument, and a u0_2 body chosen by 7, 8
     * or 9.
     */
    private static kotlin.jvm.functions.Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1307219219, false, new u0_2(7, (byte) 0));
    private static kotlin.jvm.functions.Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1774202308, false, new u0_2(8, (byte) 0));
    private static kotlin.jvm.functions.Function2 lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1528620333, false, new u0_2(9, (byte) 0));

    public final kotlin.jvm.functions.Function2 getLambda$1307219219$app_release() {
        return lambda1;
    }

    /**
     * The getter names do not follow the field order: the getter carrying key 1528620333 returns
     * lambda3, not lambda2.
     */
    public final kotlin.jvm.functions.Function2 getLambda$1528620333$app_release() {
        return lambda3;
    }

    public final kotlin.jvm.functions.Function2 getLambda$1774202308$app_release() {
        return lambda2;
    }
}
