package com.albelix.v2.cart.ui;

import androidx.compose.ui.text.input.u0_2;

import ln.e;

/**
 * Holds composable lambdas created once and reused across calls.
 */
public final class CartComposables {
    public static final CartComposables INSTANCE = new CartComposables();

    /**
     * The numeric key identifies the composable lambda's group and must stay stable between
     * builds, or state tied to it is lost.
     */
    private static e lambda$723331402 = z0.l_2.composableLambdaInstance(723331402, false, new u0_2(17, (byte) 0));

    private static e _lambda$_164706135 = z0.l_2.composableLambdaInstance(-164706135, false, new u0_2(18, (byte) 0));

    public final e getLambda$_164706135$app_release() {
        return _lambda$_164706135;
    }

    public final e getLambda$723331402$app_release() {
        return lambda$723331402;
    }
}
