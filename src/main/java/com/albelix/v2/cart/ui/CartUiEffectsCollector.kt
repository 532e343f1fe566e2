/*
 * Collects the cart view model's uiEffects and hands every emitted effect to a CartEffectHandler
 * built from the supplied state holders. Because collect suspends, the function does not return
 * while the flow stays active. The caller must therefore run it in a coroutine that lives as long
 * as the screen, and cancelling that coroutine stops all effect handling.
 */
package com.albelix.v2.cart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.albelix.v2.cart.viewmodel.CartViewModelContract
import kotlinx.coroutines.CoroutineScope
import payment.PaymentFlowResponse

/**
 * scope is separate from the collecting coroutine: the handler uses it to launch snackbars
 * alongside collection.
 */
suspend fun collectCartUiEffects(
    viewModel: CartViewModelContract,
    activity: Activity?,
    scope: CoroutineScope,
    context: Context,
    navController: NavHostController,
    messageDialog: MutableState<CartDialogState?>,
    snackbarHostState: SnackbarHostState,
    showSuccessLottie: MutableState<Boolean>,
    paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    paymentProceedPrompt: MutableState<PaymentFlowResponse?>,
) {
    // A single handler instance is created per call and reused for every effect of this
    // collection.
    viewModel.uiEffects.collect(
        CartEffectHandler(
            activity = activity,
            scope = scope,
            context = context,
            navController = navController,
            viewModel = viewModel,
            messageDialog = messageDialog,
            snackbarHostState = snackbarHostState,
            showSuccessLottie = showSuccessLottie,
            paymentLauncher = paymentLauncher,
            paymentProceedPrompt = paymentProceedPrompt,
        ),
    )
}
