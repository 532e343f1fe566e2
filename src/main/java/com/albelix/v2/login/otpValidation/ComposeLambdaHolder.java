package com.albelix.v2.login.otpValidation;

import androidx.compose.material3.i0_2;
import androidx.compose.ui.text.input.u0_2;

/**
 * Holds composable lambdas built once when the class loads, so every caller shares the same
 * instances instead of allocating new ones on each recomposition.
 */
public final class ComposeLambdaHolder {
    public static final ComposeLambdaHolder INSTANCE = new ComposeLambdaHolder();

    /**
     * The integer passed first is the key for this lambda; two holders must not reuse one key.
     */
    private static ln.f_2 lambda1553019833 = z0.l_2.composableLambdaInstance(-1553019833, false, new i0_2(10));

    private static ln.e lambda209237070 = z0.l_2.composableLambdaInstance(209237070, false, new u0_2(19, (byte) 0));

    private static ln.e lambda287358159 = z0.l_2.composableLambdaInstance(287358159, false, new u0_2(20, (byte) 0));

    public final ln.f_2 getLambda1553019833() {
        return lambda1553019833;
    }

    public final ln.e getLambda209237070() {
        return lambda209237070;
    }

    public final ln.e getLambda287358159() {
        return lambda287358159;
    }
}
