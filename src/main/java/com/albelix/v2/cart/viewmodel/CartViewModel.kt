/*
 * Holds the cart screen's state as read-only StateFlows and one-off screen events in uiEffects,
 * loading the cart through the repository and handing every button press to a CartActionProcessor.
 * The processor reports back through the callbacks wired in init: its actions go to handleAction,
 * which turns each into either alert state or an AppEvent for the screen to carry out, while its
 * reload, overlay, licence-message and login callbacks write straight into this model's flows. The
 * pay buttons saved by each load are what checkout later presses, so checkout does nothing until a
 * load has succeeded. Login and licence flows show the action overlay and hide it again, with a
 * quiet reload, when the handler calls back.
 */
package com.albelix.v2.cart.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartItemModel
import app.events2.AppEvent
import app.events2.CartPaymentMatchMetadata
import app.events2.CartOpenSessionDetailIdAppEvent
import app.events2.CartRefreshAppEvent
import app.events2.LaunchSsoPaymentWebView
import app.events2.OpenAppOrDeepLink
import app.events2.PaymentProcessingAppEvent
import app.events2.RequestForceLogout
import app.events2.RequestLicenseCheck
import app.events2.RequestProcessGrant
import app.events2.ShowBasketSuccessToast
import app.events2.ShowCheckoutErrorReloadBasket
import app.events2.ShowCheckoutSuccessAcknowledgment
import app.events2.ShowPaymentProceedPrompt
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.CartItem
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFPaymentTemplateResult
import com.albelix.module.Module
import com.albelix.module.SessionModule
import com.albelix.myfitapplib.App
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.PermissionResponse
import com.albelix.v2.cart.actions.CartAction
import com.albelix.v2.cart.actions.CartActionProcessor
import com.albelix.v2.cart.actions.CartRefreshEvent
import com.albelix.v2.cart.actions.OpenAppLinkAction
import com.albelix.v2.cart.actions.OpenPaymentFlowAction
import com.albelix.v2.cart.actions.PaymentProcessingEvent
import com.albelix.v2.cart.actions.RequestForceLogoutAction
import com.albelix.v2.cart.actions.RequestLicenseCheckAction
import com.albelix.v2.cart.actions.RequestProcessGrantAction
import com.albelix.v2.cart.actions.ShowCartActionErrorAction
import com.albelix.v2.cart.actions.ShowInfoMessageAction
import com.albelix.v2.cart.actions.ShowScheduleButtonAlertAction
import com.albelix.v2.cart.actions.ShowSuccessToastAction
import com.albelix.v2.cart.repository.CartLoadResult
import com.albelix.v2.cart.repository.CartRepository
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.parceler.Parcels

/**
 * The three function parameters let the owner update a cart badge count, react to session data
 * changes and react to the screen resuming, without this model knowing who listens.
 */
class CartViewModel(
    private val repository: CartRepository,
    private val module: Module,
    private val sessionProgramId: String?,
    private val onRefreshCartCount: (Int) -> Unit,
    private val onSessionsDataChanged: () -> Unit,
    private val onCartHostResume: () -> Unit
) : ViewModel(), CartViewModelContract {

    var pendingAction = false

    /**
     * Both values are replaced on every successful load from the repository's result.
     */
    private var cartId: String? = null

    private var cartProvider: JSONObject? = null

    /**
     * Starts true because init launches the first load at once; it is internal so other code in
     * the module can also drive the spinner.
     */
    internal val _isLoading = MutableStateFlow(true)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _loadError = MutableStateFlow<String?>(null)
    override val loadError: StateFlow<String?> = _loadError.asStateFlow()

    private val _items = MutableStateFlow<List<CartItemModel>>(emptyList())
    override val items: StateFlow<List<CartItemModel>> = _items.asStateFlow()

    private val _totalFormatted = MutableStateFlow("")
    override val totalFormatted: StateFlow<String> = _totalFormatted.asStateFlow()

    private val _payButtonLabel = MutableStateFlow("")
    override val payButtonLabel: StateFlow<String> = _payButtonLabel.asStateFlow()

    private val _actionOverlayVisible = MutableStateFlow(false)
    override val actionOverlayVisible: StateFlow<Boolean> = _actionOverlayVisible.asStateFlow()

    /**
     * Non-null while a schedule button's confirmation alert is waiting; confirming or dismissing
     * sets it back to null.
     */
    private val _scheduleButtonAlert = MutableStateFlow<ShowScheduleButtonAlertAction?>(null)
    override val scheduleButtonAlert: StateFlow<ShowScheduleButtonAlertAction?> =
        _scheduleButtonAlert.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the extra buffer of 8 lets
     * emit return at once while collectors are behind by fewer than 8 events.
     */
    private val _uiEffects = MutableSharedFlow<AppEvent>(extraBufferCapacity = 8)
    override val uiEffects: SharedFlow<AppEvent> = _uiEffects.asSharedFlow()

    internal val _licenseUserMessage = MutableStateFlow<String?>(null)
    override val licenseUserMessage: StateFlow<String?> = _licenseUserMessage.asStateFlow()

    /**
     * Null means no pending answer; every load resets it to null when it finishes, whether it
     * succeeded or failed.
     */
    private val _loginRequired = MutableStateFlow<Boolean?>(null)
    override val loginRequired: StateFlow<Boolean?> = _loginRequired.asStateFlow()

    private var sourceCartItems: List<CartItem> = emptyList()

    /**
     * Replaced on each load and read by onCheckoutClicked to find the button to press.
     */
    private var payButtons: List<MFEventScheduleButtons> = emptyList()

    internal val cartProcessor: CartActionProcessor

    init {
        // Built before the first load so that actions the processor raises always have a handler;
        // onRequestCartReload lets the processor choose between a full and a quiet reload.
        cartProcessor = CartActionProcessor(
            context = App.instance.applicationContext,
            scope = viewModelScope,
            onAction = { action -> handleAction(action) },
            onOverlayVisibilityChanged = { visible -> _actionOverlayVisible.value = visible },
            onRequestCartReload = { showHostLoading -> loadCart(showHostLoading) },
            onCartCountChanged = { count -> onRefreshCartCount(count) },
            onSessionsDataChanged = { onSessionsDataChanged() },
            onLicenseUserMessage = { message -> _licenseUserMessage.value = message },
            onLoginRequired = { required -> _loginRequired.value = required },
            repository = repository,
        )
        // The first load uses the full loading state to match the initial true in _isLoading.
        loadCart(true)
    }

    /**
     * Passing false keeps the current content on screen, but the finally block still sets
     * isLoading to false, so a quiet reload ends any spinner already showing.
     */
    fun loadCart(showHostLoading: Boolean) {
        viewModelScope.launch {
            if (showHostLoading) _isLoading.value = true
            // A previous error is cleared before the new attempt so a retry does not keep showing
            // stale text.
            _loadError.value = null
            try {
                // Progress reports are ignored; only the final result or an exception matters
                // here.
                val result = repository.loadCart(
                    module = module,
                    sessionProgramId = resolveProgramId(),
                    onProgress = {},
                )
                applyLoadResult(result)
            } catch (e: Exception) {
                // An exception with no message leaves loadError null, the same value as no error.
                _loadError.value = e.message
            } finally {
                _isLoading.value = false
                // Reset after every load, so a login request seen before the load is forgotten
                // once it ends.
                _loginRequired.value = null
            }
        }
    }

    /**
     * Copies the load result into state; for example items priced "£5.00" and "£2.50" with amounts
     * 5.0 and 2.5 and no repository total give "£7.50", and with no named pay button the label
     * becomes "Pay £7.50".
     */
    private fun applyLoadResult(result: CartLoadResult) {
        _items.value = result.items
        cartId = result.cartId
        cartProvider = result.provider
        sourceCartItems = result.sourceCartItems
        // Without a total from the repository, sum the item prices; the "£" prefix is used
        // when any item is priced in pounds, otherwise "R"
        val total = result.formattedTotal?.takeIf { it.isNotBlank() }
            ?: if (result.items.isEmpty()) {
                ""
            } else {
                // Items whose priceAmount is null are left out of the sum rather than counted as
                // zero.
                val sum = result.items.mapNotNull { it.priceAmount }.sum()
                if (result.items.any { it.price.startsWith("\u00a3") }) {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    String.format("\u00a3%.2f", sum)
                } else {
                    String.format("R %.2f", sum)
                }
            }
        _totalFormatted.value = total
        payButtons = result.payButtons
        // The trimmed button name wins; an empty cart with no button name gets the plain "Pay"
        // label.
        val label = findCheckoutButton(result.payButtons)?.buttonName?.trim().orEmpty()
        _payButtonLabel.value = label.ifEmpty { if (total.isNotBlank()) "Pay $total" else "Pay" }
    }

    /**
     * Prefers the button titled with the CHECKOUT action value and otherwise takes the first
     * button, returning null only for an empty list.
     */
    private fun findCheckoutButton(buttons: List<MFEventScheduleButtons>): MFEventScheduleButtons? =
        buttons.find {
            it.title == MFEventScheduleButtons.ButtonAction.CHECKOUT.value
        } ?: buttons.firstOrNull()

    /** Reloads the cart with the screen's loading state, as the error view's retry does. */
    fun loadCart() {
        loadCart(true)
    }

    /** "\u00a3" when any item is priced in pounds, otherwise "R", as the total is formatted. */
    fun getCurrencySymbol(): String =
        if (_items.value.any { it.price.startsWith("\u00a3") }) "\u00a3" else "R"

    /** Tapping a row's remove button starts that item's remove action. */
    fun onItemTap(item: CartItemModel) {
        onRemoveClicked(item)
    }

    /** The cart is checked out as a whole, whichever row asked for it. */
    fun onCheckout(item: CartItemModel) {
        onCheckoutClicked()
    }

    /**
     * Same as onCheckoutClicked, so it does nothing when the last load returned no pay buttons.
     */
    fun checkout() {
        onCheckoutClicked()
    }

    /**
     * Only the returned Intent is used; the result code plays no part.
     */
    override fun onPaymentResult(result: androidx.activity.result.ActivityResult) {
        onPaymentActivityResult(result.data)
    }

    /** Coming back to the screen is reported to the cart's host. */
    override fun onLifecycleEvent(event: androidx.lifecycle.Lifecycle.Event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) onHostResumed()
    }

    /**
     * The contract's alert and error hooks map onto this model's own alert and licence-message
     * handlers.
     */
    override fun onCancelAlert() {
        dismissScheduleAlert()
    }

    override fun onConfirmAlert() {
        confirmScheduleButton()
    }

    override fun onErrorDismiss() {
        clearLicenseUserMessage()
    }

    /**
     * reloadBasket shows the loading state, while syncBasket refreshes behind the current content.
     */
    override fun reloadBasket() {
        loadCart(true)
    }

    override fun syncBasket() {
        loadCart(false)
    }

    fun onHostResumed() {
        onCartHostResume()
    }

    /**
     * The alert is cleared before the processor runs its action, so a second confirm of the same
     * alert finds null and returns.
     */
    fun confirmScheduleButton() {
        val alert = _scheduleButtonAlert.value ?: return
        _scheduleButtonAlert.value = null
        cartProcessor.onConfirmScheduleButtonAction(alert.button)
    }

    /**
     * Dismissing is followed by a full reload so the cart reflects whatever changed while the
     * alert was up.
     */
    fun dismissScheduleAlert() {
        _scheduleButtonAlert.value = null
        loadCart(true)
    }

    /**
     * Uses the same checkout-or-first rule as findCheckoutButton on the buttons saved by the last
     * load; with none saved it returns without acting.
     */
    fun onCheckoutClicked() {
        val button = payButtons.find {
            it.title == MFEventScheduleButtons.ButtonAction.CHECKOUT.value
        } ?: payButtons.firstOrNull() ?: return
        cartProcessor.onScheduleButtonClicked(button)
    }

    override fun onRemoveClicked(item: CartItemModel) {
        // Rows without a removeAction do nothing when tapped.
        cartProcessor.onScheduleButtonClicked(item.removeAction ?: return)
    }

    /**
     * Acts only while the processor is marked busy: it clears that flag and then asks the
     * processor to run its next action.
     */
    fun resumePendingCartActions() {
        if (cartProcessor.isProcessing) {
            cartProcessor.isProcessing = false
            cartProcessor.processNextAction()
        }
    }

    fun clearLicenseUserMessage() {
        _licenseUserMessage.value = null
    }

    /**
     * Both the availability flag and a non-blank item id are required; the event is emitted in a
     * coroutine because emit is a suspending call.
     */
    override fun onSessionDetailClick(item: CartItemModel) {
        if (!item.detailNavigationAvailable) return
        item.detailNavigationItemId?.takeIf { it.isNotBlank() }?.let { sessionItemId ->
            viewModelScope.launch {
                _uiEffects.emit(CartOpenSessionDetailIdAppEvent(sessionItemId))
            }
        }
    }

    /**
     * Reads the payment screen's extras into a payload; if the "matchedExpression" extra cannot be
     * unwrapped or is not an MFPaymentTemplateResult, the metadata is still passed but with all
     * four texts null.
     */
    override fun onPaymentActivityResult(data: Intent?) {
        if (data == null) return
        val paymentTemplateResult = try {
            Parcels.unwrap<Any>(
                data.getParcelableExtra<Parcelable>("matchedExpression")
            ) as? MFPaymentTemplateResult
        } catch (_: Exception) {
            null
        }
        onPaymentFlowResult(
            PaymentFlowResultPayload(
                type = data.getStringExtra("type"),
                url = data.getStringExtra("url"),
                expression = data.getStringExtra("expr"),
                ssoTemplate = data.getStringExtra("ssoTemplate"),
                paymentMeta = data.getStringExtra("paymentMeta"),
            ),
            CartPaymentMatchMetadata(
                successTitle = paymentTemplateResult?.successTitle,
                successMessage = paymentTemplateResult?.successMessage,
                failureTitle = paymentTemplateResult?.failureTitle,
                failureMessage = paymentTemplateResult?.failureMessage
            )
        )
    }

    /**
     * Payment outcomes are decided by the processor, which reports back through the callbacks set
     * in init.
     */
    override fun onPaymentFlowResult(
        payload: PaymentFlowResultPayload,
        metadata: CartPaymentMatchMetadata?
    ) {
        cartProcessor.onPaymentFlowResult(payload, metadata)
    }

    /**
     * Shows the overlay for the login flow; the anonymous view ignores every call except
     * setListener, which hides the overlay and quietly reloads the cart, so the overlay stays up
     * until the handler calls it.
     */
    override fun processGrantAction(
        activity: Activity,
        grantAction: PermissionResponse
    ) {
        _actionOverlayVisible.value = true
        LoginFlowHandler.getInstance().startLoginAction(activity, grantAction, object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _actionOverlayVisible.value = false
            loadCart(false)
        } })
    }

    /**
     * Follows the same overlay and quiet-reload pattern as processGrantAction, passing null as the
     * handler's fourth argument.
     */
    override fun requestLicenseCheck(activity: Activity, licence: String, contextId: String?) {
        _actionOverlayVisible.value = true
        LoginFlowHandler.getInstance().start(
            activity,
            licence,
            contextId,
            null,
            object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _actionOverlayVisible.value = false
            loadCart(false)
        } })
    }

    /**
     * Suspending because emitting can suspend; it is the processor's onAction callback, and only
     * the schedule button alert becomes state, so it outlives a screen that is not collecting,
     * while everything else is a one-off event.
     */
    private suspend fun handleAction(action: CartAction) {
        when (action) {
            is ShowScheduleButtonAlertAction -> {
                _scheduleButtonAlert.value = action
            }

            is RequestLicenseCheckAction -> {
                _uiEffects.emit(RequestLicenseCheck(action.licence, action.contextId))
            }

            is OpenAppLinkAction -> {
                _uiEffects.emit(OpenAppOrDeepLink(action.url, action.fromLicenseCheck))
            }

            is ShowInfoMessageAction -> {
                // A resuming info message is shown as a success acknowledgment, any other as an
                // error that reloads the basket.
                if (action.resumeScheduleButtonAction) {
                    _uiEffects.emit(ShowCheckoutSuccessAcknowledgment(action.title, action.message))
                } else {
                    _uiEffects.emit(ShowCheckoutErrorReloadBasket(action.title, action.message))
                }
            }

            is ShowCartActionErrorAction -> {
                _uiEffects.emit(ShowCheckoutErrorReloadBasket(action.title, action.message))
            }

            is ShowSuccessToastAction -> {
                _uiEffects.emit(ShowBasketSuccessToast(action.message))
            }

            PaymentProcessingEvent -> {
                _uiEffects.emit(PaymentProcessingAppEvent)
            }

            is OpenPaymentFlowAction -> {
                // A response without a payment template emits nothing.
                val template = action.response.paymentTemplate ?: return
                // With no proceed button text the payment web view opens at once; otherwise the
                // user is asked to proceed first.
                if (template.proceedButton?.trim().isNullOrBlank()) {
                    _uiEffects.emit(LaunchSsoPaymentWebView(action.response))
                } else {
                    _uiEffects.emit(ShowPaymentProceedPrompt(action.response))
                }
            }

            is RequestForceLogoutAction -> {
                // A null or blank title or message falls back to the app's own string resources.
                val logoutTitle = action.title?.takeIf { it.isNotBlank() }
                    ?: App.instance.getString(R.string.es_logout_info_title)
                val logoutMessage = action.message?.takeIf { it.isNotBlank() }
                    ?: App.instance.getString(R.string.mf_force_logged_out_message)
                _uiEffects.emit(RequestForceLogout(logoutTitle, logoutMessage))
            }

            is RequestProcessGrantAction -> {
                _uiEffects.emit(RequestProcessGrant(action.grantAction))
            }

            CartRefreshEvent -> {
                _uiEffects.emit(CartRefreshAppEvent)
            }
        }
    }

    /**
     * Tries the constructor's id, then a SessionModule's programId, then the "program" key of the
     * module's filter JSON; for filters of {"program":"42"} it returns "42", while a missing key
     * gives a blank string and so null.
     */
    private fun resolveProgramId(): String? {
        sessionProgramId?.takeIf { it.isNotBlank() }?.let { return it }
        (module as? SessionModule)?.programId?.takeIf { it.isNotBlank() }?.let { return it }
        module.filters?.let { filterJson ->
            try {
                // Malformed filter JSON throws here and is swallowed, so resolution ends in null
                // instead of failing the load.
                val programId = JSONObject(filterJson).optString("program")
                if (programId.isNotBlank()) return programId
            } catch (_: Exception) {
                // ignore malformed filters
            }
        }
        return null
    }
}
