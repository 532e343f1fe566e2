/*
 * Holds two composable lambdas created once when the class loads, each with a fixed key and
 * tracking set to false, so every caller reuses the same instances. The second lambda is returned
 * by two getters that read the same field.
 */
package com.albelix.v2.login.ui;

import androidx.compose.ui.text.input.u0_2;

public final class LoginComposableHolder {
    public static final LoginComposableHolder INSTANCE = new LoginComposableHolder();

    /**
     * The key is the negative of the number in the field name.
     */
    private static kotlin.jvm.functions.Function2 lambda843992811 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-843992811, false, new u0_2(21, (byte) 0));

    private static kotlin.jvm.functions.Function2 lambda1342919797 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1342919797, false, new u0_2(22, (byte) 0));

    public final kotlin.jvm.functions.Function2 getLambda843992811() {
        return lambda843992811;
    }

    public final kotlin.jvm.functions.Function2 getLambda1342919797() {
        return lambda1342919797;
    }

    /** The same lambda under the name its group key gives it, as the icon-button lambdas call it. */
    public final kotlin.jvm.functions.Function2 getLambda$1342919797$app_release() {
        return lambda1342919797;
    }
}
