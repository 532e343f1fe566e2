package com.albelix.v2.appointments.ui;

import androidx.compose.ui.text.input.u0_2;

import functions.SuspendFunction2;

import composables.ComposableLambdas;

/**
 * Cached singleton composable lambdas, created once per process.
 */
public final class AppointmentComposables {
    public static final AppointmentComposables INSTANCE = new AppointmentComposables();
    /**
     * The negative numbers are fixed compose keys and must not change between builds of this
     * layout; false means the lambda does not track recomposition.
     */
    private static SuspendFunction2 _lambda$_1823287108 = ComposableLambdas.composableLambdaInstance(-1823287108, false, new u0_2(11, (byte) 0));
    private static SuspendFunction2 _lambda$_1246091395 = ComposableLambdas.composableLambdaInstance(-1246091395, false, new u0_2(12, (byte) 0));
    private static SuspendFunction2 _lambda$_687057006 = ComposableLambdas.composableLambdaInstance(-687057006, false, new u0_2(13, (byte) 0));
    private static SuspendFunction2 lambda$1459509459 = ComposableLambdas.composableLambdaInstance(1459509459, false, new u0_2(14, (byte) 0));
    private static SuspendFunction2 _lambda$_1595629290 = ComposableLambdas.composableLambdaInstance(-1595629290, false, new u0_2(15, (byte) 0));

    public final SuspendFunction2 getLambda$_1246091395$app_release() {
        return _lambda$_1246091395;
    }

    public final SuspendFunction2 getLambda$_1595629290$app_release() {
        return _lambda$_1595629290;
    }

    public final SuspendFunction2 getLambda$_1823287108$app_release() {
        return _lambda$_1823287108;
    }

    public final SuspendFunction2 getLambda$_687057006$app_release() {
        return _lambda$_687057006;
    }

    public final SuspendFunction2 getLambda$1459509459$app_release() {
        return lambda$1459509459;
    }
}
