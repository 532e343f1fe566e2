/*
 * Hands every event from the view model's list event flow to a CartEffectHandler built from the
 * screen's navigation, payment, snackbar and overlay state.
 */
package com.albelix.v2.sessions.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.albelix.v2.cart.ui.CartEffectHandler
import com.albelix.v2.sessions.viewmodel.SessionListActions
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while collecting and returns only when the event flow completes or the calling
 * coroutine is cancelled.
 */
internal suspend fun collectEvents(
    vm: SessionListActions,
    navController: NavHostController,
    activity: Activity,
    snackbarScope: CoroutineScope,
    paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    actionInfoMessage: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    showSuccessAnimationOverlay: MutableState<Boolean>,
    pendingPaymentResponse: MutableState<Any?>,
) {
    // A new handler is built on each call, and vm is passed to it alongside the flow it came from.
    vm.getListEvents().collect(
        CartEffectHandler(
            navController,
            activity,
            snackbarScope,
            paymentLauncher,
            context,
            vm,
            actionInfoMessage,
            snackbarHostState,
            showSuccessAnimationOverlay,
            pendingPaymentResponse
        )
    )
}
