package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;

import com.albelix.module.Module;

import core.Unit;

import functions.SuspendFunction2;
import functions.UnitAction;

import navigation.NavigationHost;

// Recomposes the appointment (kind 0) or trial offers nav graph with updated change flags.
public final class NavGraphRouteContent implements SuspendFunction2 {
    public final int kind;
    public final NavigationHost navController;
    public final Module module;
    public final UnitAction onBack;
    public final int changedFlags;

    /**
     * Argument order differs from field order: i is the change flags and i2 is the kind.
     */
    public NavGraphRouteContent(NavigationHost navigationHost, Module module, UnitAction unitAction, int i, int i2) {
        this.kind = i2;
        navController = navigationHost;
        this.module = module;
        onBack = unitAction;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v_2 composer = (v_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Setting bit 0 on the captured flags tells the nav graph the call is a forced
                // recomposition, so it cannot be skipped as unchanged.
                int i = z3_2.a(changedFlags | 1);
                AppointmentNavGraphKt.AppointmentNavGraph(navController, module, onBack, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = z3_2.a(changedFlags | 1);
                com.albelix.v2.raldelor.ui.RaldeLorNavGraphKt.RaldeLorNavGraph(navController, module, onBack, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
