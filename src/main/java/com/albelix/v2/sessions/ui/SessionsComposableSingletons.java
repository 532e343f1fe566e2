package com.albelix.v2.sessions.ui;

import com.albelix.v2.sessionDetail.ComposableLambdaDispatcher;

/**
 * Holds composable lambdas created once, so each keeps the same identity across recompositions.
 */
public final class SessionsComposableSingletons {

    /**
     * The numeric key must stay unique and stable; the runtime uses it to match this lambda
     * between compositions.
     */
    private static ln.e lambda$1155238887 = z0.l_2.composableLambdaInstance(1155238887, false, new ComposableLambdaDispatcher(4));

    private static ln.e _lambda$_1108704090 = z0.l_2.composableLambdaInstance(-1108704090, false, new ComposableLambdaDispatcher(5));

    private static ln.e _lambda$_498868813 = z0.l_2.composableLambdaInstance(-498868813, false, new ComposableLambdaDispatcher(6));
    public static final SessionsComposableSingletons INSTANCE = new SessionsComposableSingletons();

    public final ln.e getLambda$_1108704090$app_release() {
        return _lambda$_1108704090;
    }

    public final ln.e getLambda$_498868813$app_release() {
        return _lambda$_498868813;
    }

    public final ln.e getLambda$1155238887$app_release() {
        return lambda$1155238887;
    }
}
