/*
 * Builds three composable lambdas once, when the class loads, and hands them out through getters,
 * so every caller shares the same instances instead of making new ones on each recomposition. Each
 * is wrapped by composableLambdaInstance with a fixed integer key and tracking set to false.
 */
package com.albelix.v2.login.otpValidation;

import androidx.compose.material3.CachedComposableBody;
import androidx.compose.ui.text.input.u0_2;

public final class ComposeLambdaHolder {
    public static final ComposeLambdaHolder INSTANCE = new ComposeLambdaHolder();

    /**
     * The key matches the number in the field name. As a Function3, this body takes one argument
     * more than the two Function2 lambdas below.
     */
    private static kotlin.jvm.functions.Function3 lambda1553019833 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1553019833, false, new CachedComposableBody(10));

    private static kotlin.jvm.functions.Function2 lambda209237070 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(209237070, false, new u0_2(19, (byte) 0));

    private static kotlin.jvm.functions.Function2 lambda287358159 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(287358159, false, new u0_2(20, (byte) 0));

    public final kotlin.jvm.functions.Function3 getLambda1553019833() {
        return lambda1553019833;
    }

    public final kotlin.jvm.functions.Function2 getLambda209237070() {
        return lambda209237070;
    }

    public final kotlin.jvm.functions.Function2 getLambda287358159() {
        return lambda287358159;
    }
}
