/*
 * Holds two Compose lambda instances as static singletons. They are built once when the class
 * loads, so callers reuse the same function objects through the two getters instead of creating
 * new ones on each composition.
 */
package com.albelix.v2.cart.ui;

import androidx.compose.ui.text.input.u0_2;

import kotlin.jvm.functions.Function2;

public final class CartComposables {
    public static final CartComposables INSTANCE = new CartComposables();

    private static Function2 lambda$723331402 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(723331402, false, new u0_2(17, (byte) 0));

    private static Function2 _lambda$_164706135 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-164706135, false, new u0_2(18, (byte) 0));

    public final Function2 getLambda$_164706135$app_release() {
        return _lambda$_164706135;
    }

    public final Function2 getLambda$723331402$app_release() {
        return lambda$723331402;
    }
}
