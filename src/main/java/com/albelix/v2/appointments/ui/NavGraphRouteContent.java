/*
 * Adapts a call to one of two navigation graph composables into a Function2 that Compose can run
 * as a restart lambda. The constructor captures the nav controller, module, back callback and the
 * original changed flags. Each invoke recomputes the flags and calls the graph again with the
 * given composer.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.Composer;

import com.albelix.module.Module;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

// Recomposes the appointment (kind 0) or trial offers nav graph with updated change flags.
public final class NavGraphRouteContent implements Function2 {
    public final int kind;
    public final NavHostController navController;
    public final Module module;
    public final Function0 onBack;
    /**
     * The changed flags from the first call of the graph, kept so each re-run can pass them on.
     */
    public final int changedFlags;

    public NavGraphRouteContent(NavHostController navigationHost, Module module, Function0 unitAction, int i, int i2) {
        this.kind = i2;
        navController = navigationHost;
        this.module = module;
        onBack = unitAction;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // The lowest bit is ORed in before updateChangedFlags; in the skip tests used in
                // these files a set bit 1 makes the masked value differ from the skip pattern, so
                // the graph body runs rather than skips. The incoming int from the composer is
                // unboxed but not used.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AppointmentNavGraphKt.AppointmentNavGraph(navController, module, onBack, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.albelix.v2.raldelor.ui.RaldeLorNavGraphKt.RaldeLorNavGraph(navController, module, onBack, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
