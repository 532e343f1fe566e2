package com.albelix.v2.appointments.ui;

import core.Unit;

import functions.UnitAction;

import navigation.NavigationHost;

// Goes back when there is a previous back stack entry, otherwise runs the fallback.
public final class PopOrFallbackAction implements UnitAction {
    public final int kind;
    public final NavigationHost navController;
    public final UnitAction fallback;

    /**
     * The constructor's int argument comes last but becomes kind; it selects no different
     * behaviour, since both branches do the same thing.
     */
    public PopOrFallbackAction(NavigationHost navigationHost, UnitAction unitAction, int i) {
        this.kind = i;
        navController = navigationHost;
        fallback = unitAction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Both kinds pop when an earlier entry exists; the fallback runs only when this is
                // the root of the stack, so back never empties the host.
                NavigationHost nh = navController;
                if (nh.getPreviousBackStackEntry() == null) {
                    fallback.invoke();
                } else {
                    nh.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                NavigationHost navigationHost = navController;
                if (navigationHost.getPreviousBackStackEntry() == null) {
                    fallback.invoke();
                } else {
                    navigationHost.popBackStack();
                }
                return Unit.INSTANCE;
        }
    }
}
