/*
 * Holds three composable lambda instances in a singleton and hands them out through getters. They
 * are created once during class initialisation, and each getter returns the same stored instance
 * every time.
 */
package com.albelix.v2.sessionDetail;

import androidx.compose.ui.text.input.u0_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class SessionDetailComposables {
    public static final SessionDetailComposables INSTANCE = new SessionDetailComposables();
    /**
     * Each is registered with a fixed key and tracked set to false; the field names drop the minus
     * sign of the second and third keys.
     */
    private static Function2 lambda390338095 = ComposableLambdaKt.composableLambdaInstance(390338095, false, new u0_2(29, (byte) 0));
    private static Function2 lambda778728136 = ComposableLambdaKt.composableLambdaInstance(-778728136, false, new ComposeLambdaDispatcher(0));
    private static Function2 lambda10235387 = ComposableLambdaKt.composableLambdaInstance(-10235387, false, new ComposeLambdaDispatcher(1));

    public final Function2 getLambda$_10235387$app_release() {
        return lambda10235387;
    }

    public final Function2 getLambda$_778728136$app_release() {
        return lambda778728136;
    }

    public final Function2 getLambda$390338095$app_release() {
        return lambda390338095;
    }
}
