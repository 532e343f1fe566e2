/*
 * Glue between the cart view model and the cart screen's Compose code. It holds the top bar and an
 * adapter that turns plain view-model values into the State objects the full CartScreenContent
 * takes. It also holds property aliases for dialog and payment-request fields, and start, which
 * routes the view model's one-off effects to the screen's callbacks. CallbackState is the bridge
 * here: collectCartUiEffects writes to what looks like a MutableState, and the screen learns of
 * each write through a callback.
 */
package com.albelix.v2.cart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.cart.CartItemModel
import app.network.DynamicPathRequest
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.cart.viewmodel.CartViewModelContract
import designsystem.primaryTextColor
import designsystem.surfaceColor
import kotlinx.coroutines.CoroutineScope

/** Top bar of the cart: the cart title and a back button that leaves the cart. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartTopBar(navController: NavHostController, theme: ColorScheme) {
    // The bar's container colour and the tint of the title and icon all come from the given theme,
    // not the Material defaults.
    TopAppBar(
        title = { Text(text = stringResource(R.string.v2_cart_title), color = primaryTextColor(theme)) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = primaryTextColor(theme)
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = surfaceColor(theme))
    )
}

/**
 * Body of the cart screen from the view model's current values: the [CartScreenContent] states
 * are kept up to date from them. A load error shows as the error view, the action overlay as the
 * processing spinner, and a required login asks the screen to show its login.
 */
@Composable
fun CartScreenContent(
    paddingValues: PaddingValues,
    background: Color,
    vm: CartViewModelContract,
    theme: ColorScheme,
    items: List<CartItemModel>,
    isLoading: Boolean,
    loadError: String?,
    loginRequired: Boolean?,
    payButtonLabel: String,
    navController: NavHostController,
    actionOverlayVisible: Boolean,
    showLogin: Boolean,
    onShowLoginChange: (Boolean) -> Unit
) {
    // rememberUpdatedState keeps one State object per value across recompositions and refreshes
    // its value each time. The inner content therefore reads the newest items from the same state
    // object.
    val cartItems = rememberUpdatedState(items)
    val loading = rememberUpdatedState(isLoading)
    // Example: loadError "Timeout" gives the pair (common error title, "Timeout"), and a null
    // loadError gives null.
    val errorState = rememberUpdatedState(
        loadError?.let { stringResource(R.string.mf_common_error_title) to it }
    )
    // emptyState and success start as null and false and are not written in this function. They
    // keep those values unless the inner content changes them.
    val emptyState = remember { mutableStateOf<Pair<String, String>?>(null) }
    val checkoutHint = rememberUpdatedState<String?>(payButtonLabel)
    val processing = rememberUpdatedState(actionOverlayVisible)
    val success = remember { mutableStateOf(false) }
    // Keyed on loginRequired, this effect reruns only when that value changes. It asks for the
    // login only when login is required and not already showing, so false or null never hides a
    // login that is shown.
    LaunchedEffect(loginRequired) {
        if (loginRequired == true && !showLogin) onShowLoginChange(true)
    }
    // The cart view model is the only CartViewModelContract.
    CartScreenContent(
        background, vm as CartViewModel, theme, cartItems, loading, errorState, emptyState,
        checkoutHint, navController, processing, success
    ).invoke(paddingValues)
}

/** The dialog's confirm action: [CartDialogState.onOk]. */
val CartDialogState.onConfirm: () -> Unit
    get() = onOk

/** Title of a payment request's reply (its error title). */
val DynamicPathRequest.title: String?
    get() = errorTitle

/** Message of a payment request's reply (its error message). */
val DynamicPathRequest.message: String?
    get() = errorMessage

/** A state whose writes are also handed to [onSet]. */
internal class CallbackState<T>(initial: T, private val onSet: (T) -> Unit) : MutableState<T> {
    /**
     * Reads and writes both go through this Compose state, so composables that read value
     * recompose on each change.
     */
    private val state = mutableStateOf(initial)
    override var value: T
        get() = state.value
        set(v) {
            // The state is set before onSet runs, so a callback that reads value sees the new one.
            // A write of null is passed on to onSet like any other value.
            state.value = v
            onSet(v)
        }

    override fun component1(): T = value
    /**
     * The setter from destructuring assigns through value, so it also calls onSet.
     */
    override fun component2(): (T) -> Unit = { value = it }
}

/**
 * Collects the view model's one-off effects for the screen until the calling coroutine ends:
 * dialogs go to [onShowDialog], payment proceed prompts to [onPaymentError] (the screen's payment
 * prompt), snackbars to [snackbarHostState].
 */
suspend fun CartViewModelContract.start(
    activity: Activity?,
    coroutineScope: CoroutineScope,
    context: Context,
    navHost: NavHostController,
    onShowDialog: (CartDialogState?) -> Unit,
    snackbarHostState: SnackbarHostState,
    onShowLogin: (Boolean) -> Unit,
    paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onPaymentError: (DynamicPathRequest?) -> Unit
) {
    // messageDialog and paymentProceedPrompt are CallbackStates, so each dialog or payment prompt
    // the collector writes reaches onShowDialog or onPaymentError at once. showSuccessLottie is a
    // fresh state local to this call.
    collectCartUiEffects(
        viewModel = this,
        activity = activity,
        scope = coroutineScope,
        context = context,
        navController = navHost,
        messageDialog = CallbackState(null, onShowDialog),
        snackbarHostState = snackbarHostState,
        showSuccessLottie = mutableStateOf(false),
        paymentLauncher = paymentLauncher,
        paymentProceedPrompt = CallbackState(null, onPaymentError),
    )
}
