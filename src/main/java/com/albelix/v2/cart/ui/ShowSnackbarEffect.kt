package com.albelix.v2.cart.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import app.events2.ShowBasketSuccessToast as ShowMessageEffect
import app.events2.AppEvent as UiEffect

import kotlinx.coroutines.CoroutineScope

class ShowSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val effect: UiEffect,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException for any effect other than ShowMessageEffect; callers
        // must pass only that type.
        val message = (effect as ShowMessageEffect).message
        // Short duration with no action or dismiss button means the snackbar dismisses itself
        // after a brief time.
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = null,
            withDismissAction = false,
            duration = SnackbarDuration.Short,
        )
    }
}
