/*
 * Holds three composable lambdas as static fields and hands them out through getters on the
 * INSTANCE singleton. Each lambda is built once at class initialisation by
 * composableLambdaInstance around a ComposeLambdaDispatcher with its own index: 4, 5 or 6. The
 * number passed first to composableLambdaInstance is the lambda's key. That key also appears in
 * the field name, with an underscore in place of the minus sign.
 */
package com.albelix.v2.sessions.ui;

import com.albelix.v2.sessionDetail.ComposeLambdaDispatcher;

public final class SessionsComposableSingletons {

    private static kotlin.jvm.functions.Function2 lambda$1155238887 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1155238887, false, new ComposeLambdaDispatcher(4));

    private static kotlin.jvm.functions.Function2 _lambda$_1108704090 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1108704090, false, new ComposeLambdaDispatcher(5));

    private static kotlin.jvm.functions.Function2 _lambda$_498868813 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-498868813, false, new ComposeLambdaDispatcher(6));
    /**
     * Declared after the three lambdas, so static initialisation fills them first and any getter
     * reached through INSTANCE sees them set.
     */
    public static final SessionsComposableSingletons INSTANCE = new SessionsComposableSingletons();

    public final kotlin.jvm.functions.Function2 getLambda$_1108704090$app_release() {
        return _lambda$_1108704090;
    }

    public final kotlin.jvm.functions.Function2 getLambda$_498868813$app_release() {
        return _lambda$_498868813;
    }

    public final kotlin.jvm.functions.Function2 getLambda$1155238887$app_release() {
        return lambda$1155238887;
    }
}
