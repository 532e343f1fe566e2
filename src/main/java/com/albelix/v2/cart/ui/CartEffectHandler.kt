/*
 * Two FlowCollector classes turn one-shot view-model events into screen actions. They write to
 * Compose MutableState holders that the caller renders (a dialog, a success animation, a payment
 * prompt), show snackbars in a separate coroutine, navigate with the NavHostController, launch the
 * payment web view through an activity-result launcher, or call back into the view model with the
 * current Activity. CartEffectHandler handles AppEvent for the cart and SessionEffectHandler
 * handles SessionEvent for session lists, and their cases largely mirror each other. Neither keeps
 * state of its own, so the caller owns every holder and launcher passed in. Any action that needs
 * an Activity is silently skipped when activity is null.
 */
package com.albelix.v2.cart.ui

import app.alert.style.AlertStatus
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.albelix.abbeycroftleisure.R
import com.albelix.module.WebModule
import com.albelix.myfitapplib.SSOActivityWebView
import com.albelix.splash.DeepLinkInfo
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.utils.SourceInfo
import com.albelix.v2.cart.viewmodel.CartViewModelContract
import com.albelix.v2.mybookings.ui.MyBookingsRoute
import com.albelix.v2.mybookings.ui.MyBookingsRoute.INSTANCE as MyBookingsRoute
import com.albelix.v2.sessions.ui.showEventSnackbar
import com.albelix.v2.sessions.viewmodel.ForceLogoutEvent
import com.albelix.v2.sessions.viewmodel.LicenseCheckRequestEvent
import com.albelix.v2.sessions.viewmodel.NavigateToCartEvent
import com.albelix.v2.sessions.viewmodel.NavigateToDetailEvent
import com.albelix.v2.sessions.viewmodel.OpenAppLinkEvent
import com.albelix.v2.sessions.viewmodel.OpenPaymentFlowEvent
import com.albelix.v2.sessions.viewmodel.ProcessGrantActionEvent
import com.albelix.v2.sessions.viewmodel.SessionEvent
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.ShowBookingSuccessEvent
import com.albelix.v2.sessions.viewmodel.ShowInfoMessageEvent
import com.albelix.v2.sessions.viewmodel.ShowScheduleButtonAlertEvent
import com.albelix.v2.sessions.viewmodel.ShowSuccessToastEvent
import app.events2.AppEvent
import app.events2.LaunchSsoPaymentWebView
import effects.NavigateToMyBookingsEvent
import app.events2.NavigateToSessionDetail
import app.events2.OpenAppOrDeepLink
import app.events2.RequestForceLogout
import app.events2.RequestLicenseCheck
import app.events2.RequestProcessGrantAction
import app.events2.ShowBasketSuccessToast
import app.events2.ShowCheckoutErrorReloadBasket
import app.events2.ShowCheckoutSuccessAcknowledgment
import app.events2.ShowPaymentProceedPrompt
import effects.ShowSuccessLottieEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.parceler.Parcels
import payment.PaymentFlowResponse
import payment.SessionPaymentResponse

/**
 * Events are handled one at a time, in the order the flow emits them, and each case writes its
 * result into a holder or launcher owned by the caller.
 */
class CartEffectHandler(
    private val activity: Activity?,
    private val scope: CoroutineScope,
    private val context: Context,
    private val navController: NavHostController,
    private val viewModel: CartViewModelContract,
    private val messageDialog: MutableState<CartDialogState?>,
    private val snackbarHostState: SnackbarHostState,
    private val showSuccessLottie: MutableState<Boolean>,
    private val paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val paymentProceedPrompt: MutableState<PaymentFlowResponse?>,
) : FlowCollector<AppEvent> {
    /**
     * Every case except the snackbar returns at once; the snackbar is launched into scope so that
     * showing it does not hold up collection of later events.
     */
    override suspend fun emit(value: AppEvent) {
        when (value) {
            is RequestLicenseCheck -> {
                // The licence check needs an Activity, so with a null activity the event is
                // dropped and there is no fallback.
                activity?.let {
                    viewModel.requestLicenseCheck(it, value.licence, value.contextId)
                }
            }
            is ShowCheckoutSuccessAcknowledgment -> {
                // Its callback reloads the basket after a successful checkout, while the error
                // dialog below syncs the basket instead. Assigning a new value replaces any dialog
                // that is still showing.
                messageDialog.value = CartDialogState(
                    AlertStatus.Success, value.title, value.message, { viewModel.reloadBasket() },
                )
            }
            is ShowCheckoutErrorReloadBasket -> {
                messageDialog.value = CartDialogState(
                    AlertStatus.Error, value.title, value.message, { viewModel.syncBasket() },
                )
            }
            is ShowBasketSuccessToast -> scope.launch { ShowSnackbarEffect(snackbarHostState, value).invoke(this) }
            // This code only sets the flag to true; setting it back to false is left to whoever
            // renders the animation.
            ShowSuccessLottieEvent -> showSuccessLottie.value = true
            is OpenAppOrDeepLink -> {
                activity?.let {
                    // The licence-check flag travels inside DeepLinkInfo. The link is only opened
                    // when the activity is a BaseActivity, and any other activity type does
                    // nothing.
                    val deepLinkInfo = DeepLinkInfo(value.url).apply {
                        isLicenceCheck = value.fromLicenseCheck
                    }
                    // Links opened from a licence check use a different source type
                    val sourceType = if (value.fromLicenseCheck) 8 else 10
                    (it as? BaseActivity)?.openDeepLink(deepLinkInfo, SourceInfo(sourceType, value.url))
                }
            }
            is LaunchSsoPaymentWebView -> {
                // When createPaymentIntent returns null, no payment screen is started. The result
                // comes back through the launcher's callback, which the caller sets up.
                createPaymentIntent(context, value.response)?.let { intent ->
                    paymentLauncher.launch(intent)
                }
            }
            is ShowPaymentProceedPrompt -> paymentProceedPrompt.value = value.response
            is NavigateToSessionDetail -> {
                // The encodedItemId is placed into the route path as given, with no further
                // encoding in this code.
                navController.navigate(
                    "sessionDetail/${value.encodedItemId}?hideToolbarCartIcon=true",
                )
            }
            is NavigateToMyBookingsEvent -> {
                // With launchSingleTop, a second My Bookings destination is not stacked when one
                // is already at the top of the back stack.
                navController.navigate(MyBookingsRoute.route(true)) {
                    launchSingleTop = true
                }
            }
            is RequestForceLogout -> {
                // Logout runs before the dialog is set, and the dialog's callback is empty, so
                // dismissing it triggers nothing more.
                AppUtils.logout(null, null)
                messageDialog.value = CartDialogState(
                    AlertStatus.Error, value.title, value.message, { },
                )
            }
            is RequestProcessGrantAction -> {
                // As with the licence check, a null activity drops the grant action silently.
                activity?.let {
                    viewModel.processGrantAction(it, value.grantAction)
                }
            }
        }
    }
}

/**
 * Follows the same pattern for SessionEvent. Here the dialog is a Triple of status, title and
 * message with no callback, and the payment intent is built inline.
 */
class SessionEffectHandler(
    private val navController: NavHostController,
    private val activity: Activity?,
    private val scope: CoroutineScope,
    private val paymentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val viewModel: SessionListActions,
    private val messageDialog: MutableState<Triple<AlertStatus, String, String>?>,
    private val snackbarHostState: SnackbarHostState,
    private val showSuccessLottie: MutableState<Boolean>,
    private val paymentProceedPrompt: MutableState<SessionPaymentResponse?>,
) : FlowCollector<SessionEvent> {
    override suspend fun emit(value: SessionEvent) {
        when (value) {
            is NavigateToDetailEvent -> navController.navigate("sessionDetail/" + value.sessionId)
            is LicenseCheckRequestEvent -> {
                activity?.let {
                    viewModel.requestLicenseCheck(it, value.licence, value.contextId)
                }
            }
            is OpenAppLinkEvent -> {
                activity?.let {
                    val deepLinkInfo = DeepLinkInfo(value.url).apply {
                        isLicenceCheck = value.fromLicenseCheck
                    }
                    // Links opened from a licence check use a different source type
                    val sourceType = if (value.fromLicenseCheck) 8 else 10
                    (it as? BaseActivity)?.openDeepLink(deepLinkInfo, SourceInfo(sourceType, value.url))
                }
            }
            NavigateToCartEvent -> navController.navigate("cart")
            is ShowInfoMessageEvent -> {
                messageDialog.value = Triple(value.type, value.title, value.message)
            }
            is ShowSuccessToastEvent -> scope.launch { showEventSnackbar(snackbarHostState, value) }
            // As in the cart handler, only true is ever written here.
            ShowBookingSuccessEvent -> showSuccessLottie.value = true
            is OpenPaymentFlowEvent -> {
                val response = value.response
                // Without a payment template the event is dropped, and return ends emit, which is
                // also the end of this case.
                val template = response.paymentTemplate ?: return
                val proceedButton = template.proceedButton
                // A proceed-button label sends the user to a confirmation prompt first. A null,
                // empty or whitespace-only label launches payment directly. For example, a label
                // of "  " counts as blank, so payment launches at once.
                if (!proceedButton.isNullOrBlank()) {
                    paymentProceedPrompt.value = response
                } else {
                    // activity may be null here, so the intent is built from context. It is started
                    // through the launcher, not through the activity.
                    val intent = Intent(context, SSOActivityWebView::class.java)
                    // Parceler wraps the template so it can travel as a Parcelable extra.
                    intent.putExtra("paymentTemplate", Parcels.wrap(template))
                    intent.putExtra("isFromPayment", true)
                    // The module is wrapped with WebModule named as its type.
                    intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule::class.java, template.webModule))
                    paymentLauncher.launch(intent)
                }
            }
            is ForceLogoutEvent -> {
                AppUtils.logout(null, null)
                // Only null falls back to the string resources, so an empty title or message is
                // shown as given.
                val title = value.title ?: context.getString(R.string.mf_force_logged_out_title)
                val message = value.message ?: context.getString(R.string.mf_force_logged_out_message)
                messageDialog.value = Triple(AlertStatus.Error, title, message)
            }
            is ProcessGrantActionEvent -> {
                activity?.let {
                    viewModel.processGrantAction(it, value.grantAction)
                }
            }
            is ShowScheduleButtonAlertEvent -> Unit
        }
    }
}
