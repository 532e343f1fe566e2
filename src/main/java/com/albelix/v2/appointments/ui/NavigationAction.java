/*
 * One no-argument callback type for many navigation buttons: kind, fixed at construction, selects
 * what invoke does on the captured NavHostController, and every branch returns Unit. Most kinds
 * pop the back stack or navigate up. A few instead mark earlier screens to reload through the
 * sessions_should_reload key in their SavedStateHandle, navigate to cart, or pop to a given route.
 */
package com.albelix.v2.appointments.ui;

import androidx.lifecycle.SavedStateHandle;

import com.albelix.utils.FlagHolder;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final NavHostController navController;

    public NavigationAction(NavHostController navigationHost, int kind) {
        this.kind = kind;
        this.navController = navigationHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 6, 11 and 16 call navigateUp; kinds 1 and 2 use popBackStackIfResumed;
                // kinds 3, 4, 5, 10, 12, 13 and any kind above 16 or below 0 call popBackStack.
                this.navController.navigateUp();
                return Unit.INSTANCE;
            case 1:
                com.albelix.v2.sessions.ui.SessionsNavigationKt.popBackStackIfResumed(this.navController);
                return Unit.INSTANCE;
            case 2:
                com.albelix.v2.sessions.ui.SessionsNavigationKt.popBackStackIfResumed(this.navController);
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.navigateUp();
                return Unit.INSTANCE;
            case 7:
                // Only the directly previous entry is flagged; with no previous entry nothing
                // changes, and FlagHolder.instance.secondFlag keeps its value.
                NavBackStackEntry previousBackStackEntry = this.navController.getPreviousBackStackEntry();
                if (previousBackStackEntry != null) {
                    SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("sessions_should_reload", Boolean.TRUE);
                        // secondFlag is cleared only in the same step that sets the reload flag.
                        FlagHolder.instance.secondFlag = false;
                    }
                }
                return Unit.INSTANCE;
            case 8:
                NavController seeAllNavigator = this.navController;
                // each entry may be missing from the back stack; failures are ignored
                try {
                    // getBackStackEntry throws IllegalArgumentException when no entry has that
                    // route, e.g. when session_list was never opened.
                    seeAllNavigator.getBackStackEntry("session_list").getSavedStateHandle().set("sessions_should_reload", Boolean.TRUE);
                } catch (Exception ignored) {
                }
                try {
                    seeAllNavigator.getBackStackEntry("myBookings").getSavedStateHandle().set("sessions_should_reload", Boolean.TRUE);
                } catch (Exception ignored) {
                }
                // This also flags the previous entry, which may be one of the two above; setting
                // the same key twice is harmless. Unlike kind 7, FlagHolder is not touched.
                NavBackStackEntry previousBackStackEntry2 = seeAllNavigator.getPreviousBackStackEntry();
                if (previousBackStackEntry2 != null) {
                    SavedStateHandle savedStateHandle = previousBackStackEntry2.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("sessions_should_reload", Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            case 9:
                this.navController.navigate("cart");
                return Unit.INSTANCE;
            case 10:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 11:
                this.navController.navigateUp();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                com.albelix.v2.raldelor.ui.RaldeLorNavGraphKt.setPendingBookAfterLogin(this.navController, null);
                return Unit.INSTANCE;
            case 15:
                // Pops down to the trial_offer_lead/{leadArgs} destination and keeps it (inclusive
                // false) without saving the popped state. If that route is not on the stack,
                // popBackStack returns false and pops nothing.
                this.navController.popBackStack("trial_offer_lead/{leadArgs}", false, false);
                return Unit.INSTANCE;
            case 16:
                this.navController.navigateUp();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
