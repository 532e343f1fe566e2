/*
 * Provides a back action that pops the navigation stack when there is somewhere to return to, and
 * otherwise hands control to a caller-supplied fallback. Both kinds behave the same way.
 */
package com.albelix.v2.appointments.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

// Goes back when there is a previous back stack entry, otherwise runs the fallback.
public final class PopOrFallbackAction implements Function0<Unit> {
    public final int kind;
    public final NavHostController navController;
    public final Function0 fallback;

    public PopOrFallbackAction(NavHostController navigationHost, Function0 unitAction, int i) {
        this.kind = i;
        navController = navigationHost;
        fallback = unitAction;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                NavHostController nh = navController;
                // With no previous entry, popping would leave the graph, so the fallback is run
                // instead; the stack is then left unchanged.
                if (nh.getPreviousBackStackEntry() == null) {
                    fallback.invoke();
                } else {
                    nh.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                NavHostController navigationHost = navController;
                if (navigationHost.getPreviousBackStackEntry() == null) {
                    fallback.invoke();
                } else {
                    navigationHost.popBackStack();
                }
                return Unit.INSTANCE;
        }
    }
}
