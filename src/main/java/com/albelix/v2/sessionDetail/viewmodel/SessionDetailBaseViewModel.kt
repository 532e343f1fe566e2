/*
 * Holds the state and behaviour shared by session detail screens: one UI state flow seeded from
 * the session, side flows for loader, alerts and back-refresh, and an event stream for navigation.
 * Date strings are formatted on each read in the module's time zone. Waiver acceptance is
 * remembered per booking user, so a profile switch rebuilds the waiver state from that map.
 * Subclasses supply price loading and may override the no-op action hooks.
 */
package com.albelix.v2.sessionDetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.mfClass.model.MFRestrictionDetail
import com.albelix.module.Module
import com.albelix.module.SessionModule
import com.albelix.v2.sessionDetail.SessionDetailLogger
import com.albelix.v2.sessions.model.SessionListItemPresentable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class SessionDetailBaseViewModel(
    session: SessionListItemPresentable,
    val module: Module?
) : ViewModel(), SessionDetailActions {
    // Declared before _ui because buildWaiverState reads them during initialization
    private val waiverAcceptanceByUser = mutableMapOf<String, Boolean>()
    /**
     * Id of the profile the booking is for; acceptance entries are keyed by it, and it changes
     * only through onBookingProfileChanged.
     */
    private var currentBookingUserId: String = ""

    val _ui =
        MutableStateFlow(
            SessionDetailsUiState(
                session = session,
                module = module,
                scheduleButtons = session.scheduleButtons,
                waiverState = buildWaiverState(session)
            )
        )
    override val ui: StateFlow<SessionDetailsUiState> = _ui

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is dropped,
     * and emit suspends until current collectors take it; the handlers therefore emit inside
     * viewModelScope.
     */
    val _events = MutableSharedFlow<Any>()
    override val events: SharedFlow<Any> = _events.asSharedFlow()

    val _showLoader = MutableStateFlow(false)
    override val showLoader = _showLoader.asStateFlow()

    val _scheduleButtonAlert  = MutableStateFlow<ShowScheduleButtonAlert?>(null)
    override val scheduleButtonAlert = _scheduleButtonAlert.asStateFlow()
    val _licenseUserMessage = MutableStateFlow<Pair<String?, String?>?>(null)
    override val licenseUserMessage = _licenseUserMessage.asStateFlow()

    val _shouldRefreshSessionsOnBack = kotlinx.coroutines.flow.MutableStateFlow(false)
    override val shouldRefreshSessionsOnBack = _shouldRefreshSessionsOnBack.asStateFlow()

    override fun clearScheduleButtonAlert() {}

    override fun clearLicenseUserMessage() {}

    open fun reloadSessionDetailAfterActionFailure() {}

    override val daySuffix: String
        get() {
            // The suffix comes from the formatted day number, e.g. 22 gives nd while 11 or 12 fall
            // to th; day text that doesn't parse as an Int gives no suffix.
            return when (formattedDay.toIntOrNull()) {
                null -> ""
                1, 21, 31 -> "st"
                2, 22 -> "nd"
                3, 23 -> "rd"
                else -> "th"
            }
        }
    override val formattedDay: String
        get() = formatDate("d", sessionDate())

    override val formattedMonth: String
        get() = formatDate("MMM", sessionDate())
    override val formattedDayOfWeek: String
        get() = formatDate("EEE", sessionDate())

    override val formattedTime: String
        get() = ui.value.session.startTime

    override val accessibilityDateLabel: String
        get() {
            // The suffix is quoted so the formatter prints it literally, e.g. pattern EEEE d'nd'
            // MMMM yields a label like Monday 22nd March.
            val fmt = SimpleDateFormat("EEEE d'$daySuffix' MMMM", Locale.getDefault())
            fmt.timeZone = tz()
            return fmt.format(sessionDate())
        }
    override val bannerImageUrl: String?
        get() {
            // Prefers the session's own image and falls back to the module banner only when the
            // module is a SessionModule.
            return ui.value.session.imageUrl?.toString()
                   ?: (module as? SessionModule)?.bannerImageUrl
        }

    override val showCartIcon: Boolean
        get() = module is SessionModule && module.isShowBasket == true

    override val showFavoriteIcon: Boolean
        get() = ui.value.session.isShowFavourite == true && module != null
    override val showAddToCalendarIcon: Boolean = false
    override val showShareIcon: Boolean = false

    override fun sendDetailOpenEvent() {}

    override fun onAddToCalendarClicked() {}

    override fun onShareClicked() {}

    // MARK: - Helpers
    fun sessionDate(): Date = ui.value.session.date

    /**
     * An ID that Java doesn't recognise makes getTimeZone return GMT instead of the fallback,
     * which applies only when the module or its time zone is null.
     */
    fun tz(): TimeZone {
        val id = module?.timezone
        // When the module has no time zone, Europe/London is the intended default.
        return id?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getTimeZone("Europe/London")
    }

    fun formatDate(pattern: String, date: Date): String {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = tz() }.format(date)
    }
    /**
     * Maps booking and basket states to button visibility and labels in a single state copy, e.g.
     * BOOKABLE with ADD shows Book now and Add to basket, while FULL hides the book button and
     * NONE hides the basket button.
     */
    fun applyBookAndCartState(bookable: BookingState, cart: SessionAction) {
        val setCart = cart != SessionAction.NONE
        val cartIconText = if (cart == SessionAction.ADD) "Add to basket" else if (cart == SessionAction.REMOVE) "Remove from basket" else ""
        val setBookVisible = bookable != BookingState.NONE && bookable != BookingState.FULL
        val bookActionText = when(bookable){
            BookingState.CANCELLABLE -> "Cancel"
            BookingState.BOOKABLE -> "Book now"
            else ->  ""
        }
        _ui.value = _ui.value.copy(bookableStatus = bookable, cartAction = cart, showBookButton = setBookVisible, showCartButton = setCart , cartButtonText = cartIconText , bookButtonText = bookActionText)
    }

    override fun onWaiverSheetOpened(mode: ConsentState) {
        // Without a pre-purchase waiver nothing is logged or emitted.
        val waiver = findPrePurchaseWaiver() ?: return
        SessionDetailLogger.logWaiverViewed(module, _ui.value.session.id, waiver)
        viewModelScope.launch {
            _events.emit(WaiverSheetOpened(mode))
        }
    }

    override fun onWaiverAccepted() {
        val currentWaiverState = _ui.value.waiverState ?: return
        val waiver = findPrePurchaseWaiver()

        // Stored per booking user so that a later profile switch restores this choice through
        // buildWaiverState.
        waiverAcceptanceByUser[currentBookingUserId] = true

        _ui.value = _ui.value.copy(
            waiverState = currentWaiverState.withAccepted(true)
        )

        SessionDetailLogger.logWaiverAccepted(module, _ui.value.session.id, waiver)

        viewModelScope.launch {
            _events.emit(CloseRequestedEvent)
        }
    }

    override fun onWaiverDismissed() {
        val waiver = findPrePurchaseWaiver() ?: return

        SessionDetailLogger.logWaiverDismissed(module, _ui.value.session.id, waiver)

        viewModelScope.launch {
            _events.emit(NavigateBackEvent)
        }
    }

    override fun onWaiverRevoked() {
        val currentWaiverState = _ui.value.waiverState ?: return

        waiverAcceptanceByUser[currentBookingUserId] = false

        _ui.value = _ui.value.copy(
            waiverState = currentWaiverState.withAccepted(false)
        )

        viewModelScope.launch {
            _events.emit(WaiverRevokedEvent)
        }
    }

    override fun onBookingProfileChanged(bookingUserId: String) {
        // Blank ids and repeats are ignored; otherwise the waiver state is rebuilt from the map,
        // so after accepting as A, switching to B shows it unaccepted and switching back to A
        // shows it accepted again.
        if (bookingUserId.isBlank() || bookingUserId == currentBookingUserId) {
            return
        }

        currentBookingUserId = bookingUserId

        _ui.value = _ui.value.copy(
            waiverState = buildWaiverState(_ui.value.session)
        )
    }

    fun findPrePurchaseWaiver(): MFRestrictionDetail? {
        return ui.value.session.restrictions?.firstPrePurchaseWaiver()
    }

    fun buildWaiverState(session: SessionListItemPresentable): WaiverUiState? {
        // Returns null when there are no restrictions or no pre-purchase waiver among them, which
        // leaves waiverState null and makes the accept and revoke handlers return early.
        val waiver = session.restrictions?.firstPrePurchaseWaiver() ?: return null

        return WaiverUiState(
            infoText = session.restrictions?.infoText,
            name = waiver.name,
            terms = waiver.terms,
            checkboxLabel = waiver.checkboxLabel,
            restrictionAction = waiver.restrictionAction,
            modalAction = waiver.modalAction,
            accepted = waiverAcceptanceByUser[currentBookingUserId] ?: false
        )
    }

    abstract override fun loadPrice(price: String?)
}
