/*
 * Builds two composable lambdas once, when the class loads, and exposes them through getters so
 * every caller shares the same instances.
 */
package com.albelix.v2.sessionDetail.subviews;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.albelix.v2.sessionDetail.ComposeLambdaDispatcher;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for composable lambda instances shared by this package.
 */
public final class SessionDetailComposables {
    public static final SessionDetailComposables INSTANCE = new SessionDetailComposables();
    /**
     * Each is keyed by its first argument and not tracked; the two ComposeLambdaDispatcher
     * instances differ only in their int argument.
     */
    private static Function2 _lambda$_1647494364 = ComposableLambdaKt.composableLambdaInstance(
            -1647494364, false, new ComposeLambdaDispatcher(2));
    private static Function2 lambda$491762850 = ComposableLambdaKt.composableLambdaInstance(
            491762850, false, new ComposeLambdaDispatcher(3));

    /**
     * Returns the stored instance, never a new one.
     */
    public final Function2 getLambda$_1647494364$app_release() {
                return _lambda$_1647494364;
    }

    public final Function2 getLambda$491762850$app_release() {
                return lambda$491762850;
    }
}
