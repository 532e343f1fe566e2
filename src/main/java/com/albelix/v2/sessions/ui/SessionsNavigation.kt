/*
 * Sessions navigation helpers: flag the session list's day cache for clearing, and pop only from a
 * resumed screen.
 */
package com.albelix.v2.sessions.ui

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController

fun NavHostController.markSessionsEventsCacheCleared() {
    // getBackStackEntry throws when no session_list entry exists, and the empty catch turns that
    // into a silent no-op.
    try {
        getBackStackEntry("session_list").savedStateHandle["sessions_clear_day_cache"] = true
    } catch (e: Exception) {
    }
}

fun NavController.popBackStackIfResumed(): Boolean {
    val backStackEntry = currentBackStackEntry ?: return false
    // Back requests are ignored unless the top entry is RESUMED, so repeated taps during a
    // transition pop once.
    if (!backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
    return popBackStack()
}

/** Opens the cart screen ("cart" route) on top of the sessions list. */
fun NavHostController.navigateToCart() {
    navigate("cart")
}
