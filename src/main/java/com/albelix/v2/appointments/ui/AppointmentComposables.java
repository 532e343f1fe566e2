/*
 * Holds five Compose lambdas, each built once when the class loads under a fixed key with tracking
 * off, and hands them out through getters. Every getter returns the same static instance, so
 * callers pass a stable reference on each recomposition instead of allocating a new lambda.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.ui.text.input.u0_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AppointmentComposables {
    public static final AppointmentComposables INSTANCE = new AppointmentComposables();
    /**
     * The integer key identifies the lambda's group in composition; each field builds its body
     * with u0_2 and a distinct first argument from 11 to 15.
     */
    private static Function2 _lambda$_1823287108 = ComposableLambdaKt.composableLambdaInstance(-1823287108, false, new u0_2(11, (byte) 0));
    private static Function2 _lambda$_1246091395 = ComposableLambdaKt.composableLambdaInstance(-1246091395, false, new u0_2(12, (byte) 0));
    private static Function2 _lambda$_687057006 = ComposableLambdaKt.composableLambdaInstance(-687057006, false, new u0_2(13, (byte) 0));
    private static Function2 lambda$1459509459 = ComposableLambdaKt.composableLambdaInstance(1459509459, false, new u0_2(14, (byte) 0));
    private static Function2 _lambda$_1595629290 = ComposableLambdaKt.composableLambdaInstance(-1595629290, false, new u0_2(15, (byte) 0));

    public final Function2 getLambda$_1246091395$app_release() {
        return _lambda$_1246091395;
    }

    public final Function2 getLambda$_1595629290$app_release() {
        return _lambda$_1595629290;
    }

    public final Function2 getLambda$_1823287108$app_release() {
        return _lambda$_1823287108;
    }

    public final Function2 getLambda$_687057006$app_release() {
        return _lambda$_687057006;
    }

    public final Function2 getLambda$1459509459$app_release() {
        return lambda$1459509459;
    }
}
