/*
 * Loads one detail result into a state flow, formats its start time for display, and runs a
 * multi-step schedule action through the first schedule button. That action books the offer, or
 * cancels it when the reservation is already booked. runNextScheduleAction handles one step at a
 * time and calls itself until the button has no next action. A step can wait for a licence check,
 * call the repository under a mutex, or just be marked enabled. Steps that need an Activity go out
 * as events on scheduleUiEvents, where loadDetail's collector calls requestLicenseCheck or
 * processGrantAction, and their callbacks resume the flow. The processing fields are shared by
 * these paths and are cleared together by resetProcessingState.
 */
package com.albelix.v2.raldelor.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.mfClass.MultiCallback
import com.albelix.mfClass.model.ButtonState
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFEventScheduleButtons.ButtonActionKind
import com.albelix.utils.PermissionResponse
import com.albelix.utils.LoginFlowHandler as SubscriptionOwner
import com.albelix.v2.appointments.viewmodel.AppointmentScheduleApiError
import com.albelix.v2.appointments.viewmodel.AppointmentScheduleUiEvent
import com.albelix.v2.appointments.viewmodel.NavigateBack
import com.albelix.v2.appointments.viewmodel.ProcessGrantAction
import com.albelix.v2.appointments.viewmodel.RequestLicenseCheck
import com.albelix.v2.appointments.viewmodel.ShowBookingPrompt
import com.albelix.v2.sessions.actions.ScheduleActionException
import com.albelix.v2.raldelor.repository.WelvaNorRepository
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UiState
import app.appointment.AppointmentBookingStatus
import app.network.DynamicPathRequest
import app.trial.WelvaNorDetailNavArgs
import app.trial.WelvaNorDetailResult
import app.trial.toAppointmentBookingStatus
import welvanor.events.BookingAction
import welvanor.events.toBookingEventDetails
import welvanor.events.toCancelEventDetails
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * args supplies the repository load request and the ids written into the booking and cancel log
 * details.
 */
class WelvaNorViewModel(
    private val repository: WelvaNorRepository,
    private val args: WelvaNorDetailNavArgs
) : ViewModel() {

    /**
     * Starts as IdleState. loadWelvaNor sets LoadingState, and fetchWelvaNorDetail then replaces
     * it with Success or Failure.
     */
    private val _loadState = MutableStateFlow<UiState<WelvaNorDetailResult>>(IdleState)
    val loadState = _loadState.asStateFlow()

    /**
     * Also set to true when a licence check or grant action starts. Within this class it goes back
     * to false only after the repository call.
     */
    private val _showScheduleActionLoader = MutableStateFlow(false)
    val showScheduleActionLoader = _showScheduleActionLoader.asStateFlow()

    /**
     * Chosen on each click from the reservation status. True selects BookingAction.CANCEL and
     * skips the booking prompt.
     */
    private var isCancellation = false
    /**
     * Built at click time and passed to the repository call; a null value is sent as an empty map.
     */
    private var pendingScheduleLogDetails: Map<String, Any?>? = null

    /**
     * With no subscriber, emitted events are dropped. Licence, grant and link requests therefore
     * reach the host only once loadDetail's collector is running.
     */
    private val _scheduleUiEvents = MutableSharedFlow<AppointmentScheduleUiEvent>(extraBufferCapacity = 64)
    val scheduleUiEvents = _scheduleUiEvents.asSharedFlow()

    /** The kinds of [scheduleUiEvents] the screen reacts to (the shared events implement them). */
    interface ScheduleUiEvent : AppointmentScheduleUiEvent {
        /** A schedule action succeeded: raise the success alert. */
        interface AlertDelegate : ScheduleUiEvent
        /** The slots changed: the slot list reloads. */
        interface OnSlotsListRefreshRequested : ScheduleUiEvent
        /** A short message to show as a toast. */
        data class ToastMessage(val text: String) : ScheduleUiEvent
    }

    /**
     * tryEmit fails and drops the error only when subscribers exist and 8 errors are already
     * buffered.
     */
    private val _scheduleApiErrors = MutableSharedFlow<AppointmentScheduleApiError>(extraBufferCapacity = 8)
    val scheduleApiErrors = _scheduleApiErrors.asSharedFlow()

    /**
     * Set to true once any schedule flow reaches signalBackNavigation; nothing in this class sets
     * it back to false.
     */
    private val _shouldRefreshSlotsOnBack = MutableStateFlow(false)
    val shouldRefreshSlotsOnBack = _shouldRefreshSlotsOnBack.asStateFlow()

    /**
     * Two coroutines resuming the flow at once cannot both fire the same apiRequest step: the
     * second one finds it enabled and returns.
     */
    private val scheduleActionApiMutex = Mutex()

    /**
     * Non-null while a schedule flow runs; onScheduleActionClick ignores clicks until it is
     * cleared.
     */
    private var processingButton: MFEventScheduleButtons? = null
    private var processingActionAwaitingLicense: ButtonState? = null
    /**
     * True from emitting RequestLicenseCheck until the check succeeds. Outside that window,
     * requestLicenseCheck and onLicenseCheckSuccess return at once.
     */
    private var licenseCheckPending = false

    /**
     * Ends a flow. It is called when no step is left, after an API error, or when a licence
     * success finds nothing to resume.
     */
    fun resetProcessingState() {
        licenseCheckPending = false
        processingActionAwaitingLicense = null
        processingButton = null
        isCancellation = false
        pendingScheduleLogDetails = null
    }

    init {
        loadWelvaNor()
    }

    /**
     * LoadingState is set synchronously, before the coroutine runs, so loadDetail can see that a
     * load is in progress.
     */
    fun loadWelvaNor() {
        _loadState.value = LoadingState
        viewModelScope.launch {
            fetchWelvaNorDetail()
        }
    }

    /**
     * Suspends in the caller's coroutine, so in signalBackNavigation the new detail is in
     * loadState before NavigateBack is emitted.
     */
    suspend fun fetchWelvaNorDetail() {
        // A failure becomes Failure, the screen's error view with a retry. A null result is
        // ignored: the state stays LoadingState, or keeps the last Success on a refresh.
        runCatching { repository.fetchWelvaNorDetail(args).result }
            .onSuccess { it?.let { detail -> _loadState.value = Success(detail) } }
            .onFailure { _loadState.value = Failure(it) }
    }

    // --- UI helpers ---

    fun dateLineDate(result: WelvaNorDetailResult): String {
        // First tries an offset timestamp, whose calendar day is taken in its own offset rather
        // than the device zone. Then it tries a plain date, and otherwise returns the raw text.
        val start = result.startTime
        if (start.isNullOrBlank()) return ""
        parseOffsetDateTime(start)?.toLocalDate()?.let {
            return it.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))
        }
        return runCatching { LocalDate.parse(start) }.getOrNull()
            ?.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))
            ?: start
    }

    /**
     * Uses the same parsing order as dateLineDate, but returns null when nothing parses, so no
     * weekday is shown.
     */
    fun dateLineWeekday(result: WelvaNorDetailResult): String? {
        val start = result.startTime
        if (start.isNullOrBlank()) return null
        parseOffsetDateTime(start)?.let {
            return it.toLocalDate().format(
                DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())
            )
        }
        return runCatching { LocalDate.parse(start) }.getOrNull()
            ?.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))
    }

    /** "HH:mm" from ISO [WelvaNorDetailResult.startTime], or the raw start time if unparseable. */
    fun formattedTimeRange(result: WelvaNorDetailResult): String {
        val start = result.startTime
        // Shows the clock time in the timestamp's own offset: 09:05+05:30 shows as 09:05. A plain
        // date does not parse here, so the raw string is shown, and null shows as empty text.
        return parseOffsetDateTime(start)?.toLocalTime()?.format(
            DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
        ) ?: (start ?: "")
    }

    /** Opens a link handed back by the license flow; a link the app cannot open is dropped. */
    suspend fun runWelvaNorUrl(url: String) {
        // A URL with any non-blank scheme passes the last check, so the first two checks decide
        // only for strings without a scheme.
        if (com.albelix.utils.AppUtils.isAppUrl(url) || com.albelix.utils.AppUtils.isTrustedHost(url) || !android.net.Uri.parse(url).scheme.isNullOrBlank()) {
            // loadDetail's collector opens this link with ACTION_VIEW.
            _scheduleUiEvents.emit(com.albelix.v2.appointments.viewmodel.OpenAppLink(url, fromLicenseCheck = true))
        }
    }

    /**
     * Expose the mutable flows behind the read-only ones, so code outside the class can drive the
     * loader and push API errors.
     */
    companion object {
        fun getMutableLoadState(viewModel: WelvaNorViewModel): MutableStateFlow<Boolean> = viewModel._showScheduleActionLoader

        fun getScheduleApiErrors(viewModel: WelvaNorViewModel): MutableSharedFlow<AppointmentScheduleApiError> = viewModel._scheduleApiErrors

        /**
         * Trims the text first, and returns null for null, blank, or anything OffsetDateTime.parse
         * rejects, such as a timestamp without an offset.
         */
        internal fun parseOffsetDateTime(iso: String?): OffsetDateTime? {
            if (iso.isNullOrBlank()) return null
            return runCatching { OffsetDateTime.parse(iso.trim()) }.getOrNull()
        }
    }

    // --- Schedule action flow ---

    fun onScheduleActionClick(detail: WelvaNorDetailResult, source: String?) {
        // Only one flow runs at a time: a click while a button is being processed does nothing.
        if (processingButton != null) return
        // Only the first button set is used; a detail without buttons starts no flow.
        val buttons = detail.scheduleButtons?.firstOrNull() ?: return
        val appointmentStatus = toAppointmentBookingStatus(detail.reservation)
        val booked = appointmentStatus == AppointmentBookingStatus.BOOKED
        // A booked reservation makes the same button cancel; any other status books.
        isCancellation = booked
        pendingScheduleLogDetails = if (booked) {
            toCancelEventDetails(detail, args.id)
        } else {
            toBookingEventDetails(
                detail,
                args.serviceId,
                args.id,
                source
            )
        }
        // Clears whatever an earlier licence wait left behind before the new flow starts.
        licenseCheckPending = false
        processingActionAwaitingLicense = null
        processingButton = buttons
        // Must run before runNextScheduleAction reads nextAction from this button.
        buttons.createActions()
        viewModelScope.launch {
            runNextScheduleAction()
        }
    }

    /**
     * Every branch either stops to wait for a callback, calls the repository, or sets the step
     * enabled and calls itself again. The repository branch checks enabled, so a step is not run
     * twice.
     */
    private suspend fun runNextScheduleAction() {
        val buttons = processingButton ?: return
        val nextAction = buttons.nextAction
        if (nextAction == null) { resetProcessingState(); return }

        when (nextAction.eligibility) {
            ButtonActionKind.eligibility -> {
                // While a check is already pending, a second resume must not emit another request.
                if (licenseCheckPending) return
                val eligibility = buttons.eligibility
                val token = eligibility?.licence
                // With a licence token the flow pauses here until onLicenseCheckSuccess. Without
                // one, the step is passed at once.
                if (eligibility != null && !token.isNullOrBlank()) {
                    licenseCheckPending = true
                    processingActionAwaitingLicense = nextAction
                    _scheduleUiEvents.emit(RequestLicenseCheck(token, eligibility.contextId))
                } else {
                    nextAction.enabled = true
                    runNextScheduleAction()
                }
            }
            ButtonActionKind.apiRequest -> {
                // The button and step are read again inside the lock, because another caller may
                // have changed them while this one waited. A null result from the block ends this
                // call.
                val executed = scheduleActionApiMutex.withLock {
                    val b = processingButton ?: return@withLock null
                    val action = b.nextAction ?: return@withLock null
                    // A step that is already enabled was started by another caller.
                    if (action.eligibility != ButtonActionKind.apiRequest || action.enabled) {
                        return@withLock null
                    }
                    action.enabled = true
                    _showScheduleActionLoader.value = true
                    // finally clears the loader even when the repository call throws.
                    try {
                        val bookingAction = if (isCancellation) BookingAction.CANCEL else BookingAction.BOOK
                        // The outcome is kept together with its button and step so they can be
                        // used after the lock is released.
                        Triple(b, action, repository.executeScheduleButtonAction(b, pendingScheduleLogDetails.orEmpty(), bookingAction))
                    } finally {
                        _showScheduleActionLoader.value = false
                    }
                } ?: return
                val (requestButtons, ba, outcome) = executed
                val request = outcome.getOrNull()
                // On success, performScheduleAction continues the flow.
                if (request != null) {
                    performScheduleAction(requestButtons, ba, request)
                    return
                }
                val err = outcome.exceptionOrNull() ?: return
                val ace = err as? ScheduleActionException
                val grant = ace?.grantAction
                // A failure that carries a grant URL pauses the flow for the login step instead of
                // reporting an error.
                if (grant?.url != null) {
                    // The action stays open so it can be retried once the grant is processed.
                    ba.enabled = false
                    _scheduleUiEvents.emit(ProcessGrantAction(grant))
                    return
                }
                val titleOnly = ace?.title?.takeIf { it.isNotBlank() }
                val descOnly = ace?.description?.takeIf { it.isNotBlank() }
                // The description is preferred, then the title, then the exception message, then a
                // fixed text. For example, a blank description with the title "Full" shows "Full".
                val message = when {
                    descOnly != null -> descOnly
                    titleOnly != null -> titleOnly
                    else -> err.message?.takeIf { it.isNotBlank() } ?: "Failed to execute action"
                }
                // tryEmit never suspends; if the buffer is full, the error is lost.
                _scheduleApiErrors.tryEmit(AppointmentScheduleApiError(message))
                resetProcessingState()
            }
            else -> {
                // Steps of any other kind need no work here and are passed.
                nextAction.enabled = true
                runNextScheduleAction()
            }
        }
    }

    fun requestLicenseCheck(
        activity: Activity,
        licence: String,
        contextId: String?
    ) {
        // A repeated RequestLicenseCheck event is ignored once the pending flag has been cleared.
        if (!licenseCheckPending) return
        _showScheduleActionLoader.value = true
        // A successful check resumes the flow through onLicenseCheckSuccess.
        val callback = MultiCallback(this, ::onLicenseCheckSuccess, false)
        SubscriptionOwner.getInstance().start(activity, licence, contextId, null, callback)
    }

    /**
     * There is no pending flag here. The callback resumes the flow, and the step re-opened by
     * ba.enabled = false is tried again.
     */
    fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {
        _showScheduleActionLoader.value = true
        val callback = MultiCallback(this, {
            viewModelScope.launch {
                runNextScheduleAction()
            }
        }, false)
        SubscriptionOwner.getInstance().startLoginAction(activity, grantAction, callback)
    }

    suspend fun performScheduleAction(
        buttons: MFEventScheduleButtons,
        nextAction: ButtonState?,
        request: DynamicPathRequest
    ) {
        // Bookings show the booking prompt; cancellations skip it. Remaining steps run before the
        // refresh and back navigation.
        if (!isCancellation) {
            _scheduleUiEvents.emit(ShowBookingPrompt)
        }
        runNextScheduleAction()
        signalBackNavigation()
    }

    /**
     * The detail is fetched again before NavigateBack is emitted, and the flag tells the previous
     * screen to reload its slots.
     */
    suspend fun signalBackNavigation() {
        fetchWelvaNorDetail()
        _shouldRefreshSlotsOnBack.value = true
        _scheduleUiEvents.emit(NavigateBack)
    }

    /**
     * A late or duplicate callback does nothing. If the flow was reset in the meantime, the state
     * is cleared instead of resumed.
     */
    private fun onLicenseCheckSuccess() {
        if (!licenseCheckPending) return
        licenseCheckPending = false
        val pending = processingActionAwaitingLicense
        processingActionAwaitingLicense = null
        if (processingButton != null && pending != null) {
            pending.enabled = true
            viewModelScope.launch {
                runNextScheduleAction()
            }
        } else {
            resetProcessingState()
        }
    }

    // --- Members the trial-offer detail screen uses ---

    private var hostActivity: java.lang.ref.WeakReference<Activity>? = null
    /**
     * Ensures loadDetail starts the event collector only once per view model.
     */
    private var hostEventsStarted = false

    /** Succeeded schedule actions; the screen shows its success alert for each. */
    val scheduleSuccess: kotlinx.coroutines.flow.Flow<Unit>
        get() = scheduleUiEvents.filter { it === ShowBookingPrompt }.map { }

    /** Failed schedule actions, as the screen shows them. */
    val scheduleError: kotlinx.coroutines.flow.Flow<AppointmentScheduleApiError>
        get() = scheduleApiErrors

    /**
     * Loads the detail unless a load is already running, and keeps [activity] (weakly) for the
     * licence check and login steps of the schedule flow, which need one.
     */
    fun loadDetail(activity: Activity?) {
        if (activity != null) hostActivity = java.lang.ref.WeakReference(activity)
        // Skips the load while one is already running. Because init sets LoadingState, the first
        // call usually does not load again.
        if (_loadState.value !is LoadingState) loadWelvaNor()
        if (hostEventsStarted) return
        hostEventsStarted = true
        viewModelScope.launch {
            // Runs for the life of viewModelScope. Events that arrive after the activity is gone
            // are skipped, not queued.
            scheduleUiEvents.collect { event ->
                val host = hostActivity?.get() ?: return@collect
                when (event) {
                    is RequestLicenseCheck -> requestLicenseCheck(host, event.licence, event.contextId)
                    is ProcessGrantAction -> processGrantAction(host, event.grantAction)
                    is com.albelix.v2.appointments.viewmodel.OpenAppLink -> runCatching {
                        // If the link cannot be opened, for example because no app handles it,
                        // runCatching swallows the failure.
                        host.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(event.url)))
                    }
                    else -> Unit
                }
            }
        }
    }

    /** Loads the detail again, as the error view's retry does. */
    fun reload() = loadWelvaNor()

    /** Runs the schedule button of an offer that is not booked yet. */
    fun scheduleWelvaNor(detail: WelvaNorDetailResult) = onScheduleActionClick(detail, null)

    /**
     * Books [detail] from the detail route; the offer's own arguments and the schedule flow
     * decide the rest, so [navArgs] and [navController] are not needed here.
     */
    fun onBook(
        detail: WelvaNorDetailResult,
        navArgs: WelvaNorDetailNavArgs,
        navController: androidx.navigation.NavHostController,
    ) = onScheduleActionClick(detail, null)

    /** Runs the schedule button of a booked offer, which cancels it. */
    fun cancelReservation(detail: WelvaNorDetailResult) = onScheduleActionClick(detail, null)

    /** Goes on with the schedule actions of the button being processed (the job [WelvaNorActionJob] runs). */
    suspend fun continueScheduleActions() = runNextScheduleAction()
}
