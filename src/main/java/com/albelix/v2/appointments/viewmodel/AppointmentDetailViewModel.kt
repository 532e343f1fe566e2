/*
 * Holds the state of one appointment detail screen. It loads the detail through the repository
 * when created and publishes it in loadState, and it runs the steps of the appointment's schedule
 * button to book or cancel it. A click fixes the first schedule button as processingButton, and
 * executeNextScheduleAction then walks its actions one at a time. The walk pauses for a licence
 * check or a grant flow, which the screen starts from emitted UI events and which resume the chain
 * through callbacks. API steps run under a mutex with the loader flag raised; success reloads the
 * detail and signals refreshes, while failure emits an error message and drops the pending state.
 */
package com.albelix.v2.appointments.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appointment.AppointmentBookingStatus
import app.appointment.AppointmentDetailNavArgs
import app.appointment.AppointmentDetailResult
import app.appointment.toAppointmentBookingStatus
import app.network.DynamicPathRequest
import prilelio.AppointmentAction
import prilelio.toBookingEventDetails
import prilelio.toCancelEventDetails
import prilelio.AppointmentEventSource
import com.albelix.mfClass.MultiCallback
import com.albelix.mfClass.model.ButtonState
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFEventScheduleButtons.ButtonActionKind
import com.albelix.utils.FlagHolder
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.PermissionResponse
import com.albelix.v2.appointments.repository.AppointmentRepository
import com.albelix.v2.appointments.ui.LaunchInViewModelScopeAction
import com.albelix.v2.sessions.actions.ScheduleActionException
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UiState
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppointmentDetailViewModel(
    internal val repository: AppointmentRepository,
    internal val args: AppointmentDetailNavArgs,
) : ViewModel() {

    /**
     * Starts as IdleState and moves to Success or Failure once the fetch started in init ends. No
     * loading state is ever set here, so a reload leaves the last result on screen until it
     * finishes.
     */
    internal val _loadState = MutableStateFlow<UiState<AppointmentDetailResult>>(IdleState)
    val loadState: StateFlow<UiState<AppointmentDetailResult>> = _loadState.asStateFlow()

    /**
     * Starts the first fetch as soon as the view model exists, so the screen needs no separate
     * start call.
     */
    init {
        viewModelScope.launch {
            loadAppointmentDetail()
        }
    }

    /**
     * Non-null while a schedule chain is running; onScheduleActionClick ignores clicks until
     * clearPendingSchedule resets it.
     */
    private var processingButton: MFEventScheduleButtons? = null
    /**
     * True from emitting RequestLicenseCheck until the licence callback runs; it blocks a second
     * request and gates requestLicenseCheck and onLicenseCheckSuccess.
     */
    private var awaitingLicenseCheck = false
    /**
     * The eligibility action to mark enabled once the licence check succeeds.
     */
    private var processingActionAwaitingLicense: ButtonState? = null
    /**
     * Chosen at click time and handed to every API step of the chain.
     */
    private var pendingScheduleLogDetails: Map<String, Any?>? = null
    private var pendingScheduleActionType: AppointmentAction? = null

    private val _showScheduleActionLoader = MutableStateFlow(false)
    val showScheduleActionLoader: StateFlow<Boolean> = _showScheduleActionLoader.asStateFlow()

    /**
     * The buffer of 64 lets emit return at once while subscribers lag; with no subscriber, events
     * are lost because there is no replay.
     */
    internal val _scheduleUiEvents = MutableSharedFlow<AppointmentScheduleUiEvent>(
        extraBufferCapacity = 64,
    )
    val scheduleUiEvents: SharedFlow<AppointmentScheduleUiEvent> = _scheduleUiEvents.asSharedFlow()

    /**
     * Errors go out with tryEmit, so if these 8 slots are full for a slow subscriber the error is
     * dropped and the caller does not wait.
     */
    private val _scheduleApiErrors = MutableSharedFlow<AppointmentScheduleApiError>(
        extraBufferCapacity = 8,
    )
    val scheduleApiErrors: SharedFlow<AppointmentScheduleApiError> = _scheduleApiErrors.asSharedFlow()

    /**
     * Only set to true in this class, after a successful API step, so the screen can refresh the
     * bookings list on back.
     */
    private val _shouldRefreshMyBookingsOnBack = MutableStateFlow(false)
    val shouldRefreshMyBookingsOnBack: StateFlow<Boolean> =
        _shouldRefreshMyBookingsOnBack.asStateFlow()

    /**
     * Serialises API steps so overlapping chains cannot call the repository for the same action
     * twice.
     */
    private val scheduleActionApiMutex = Mutex()

    /**
     * A failure becomes Failure, which the screen shows as its error view with a retry.
     */
    suspend fun loadAppointmentDetail() {
        runCatching { repository.fetchAppointmentDetail(args) }
            .onSuccess { _loadState.value = Success(it) }
            .onFailure { _loadState.value = Failure(it) }
    }

    /**
     * Ends the chain so the next click is accepted again; the loader flag is left as it is.
     */
    fun clearPendingSchedule() {
        awaitingLicenseCheck = false
        processingActionAwaitingLicense = null
        processingButton = null
        pendingScheduleLogDetails = null
        pendingScheduleActionType = null
    }

    /**
     * doSchedule and cancelAppointment both land here, and only the reservation status picks the
     * logging: BOOKED gives CANCEL, any other status gives BOOK.
     */
    fun onScheduleActionClick(detail: AppointmentDetailResult) {
        val scheduleButton = detail.scheduleButtons?.firstOrNull() ?: return
        // A chain that is already running wins, so repeated taps are ignored.
        if (processingButton != null) return

        // Build log event details from the detail result
        val status = detail.reservation.toAppointmentBookingStatus()
        if (status == AppointmentBookingStatus.BOOKED) {
            pendingScheduleLogDetails =
                detail.toCancelEventDetails(args.appointmentId)
            pendingScheduleActionType = AppointmentAction.CANCEL
        } else {
            pendingScheduleLogDetails = detail.toBookingEventDetails(
                args.appointmentTypeId,
                AppointmentEventSource.APPOINTMENT_DETAILS
            )
            pendingScheduleActionType = AppointmentAction.BOOK
        }

        // Drops any licence wait left from an earlier chain before the new button is taken.
        awaitingLicenseCheck = false
        processingActionAwaitingLicense = null
        processingButton = scheduleButton
        // Called before the chain first reads nextAction.
        scheduleButton.createActions()
        viewModelScope.launch { executeNextScheduleAction() }
    }

    /**
     * Used for a ProcessGrantAction event; the loader is shown here and is not hidden by this
     * method.
     */
    fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {
        _showScheduleActionLoader.value = true
        val action = LaunchInViewModelScopeAction(this, 1)
        LoginFlowHandler.getInstance().startLoginAction(
            activity, grantAction,
            MultiCallback(21, this, action, false)
        )
    }

    /**
     * Callback for the check started by requestLicenseCheck, ignored unless a check is pending. It
     * marks the waiting action enabled and resumes the chain, or clears everything if the button
     * or action is gone.
     */
    private fun onLicenseCheckSuccess() {
        if (!awaitingLicenseCheck) return
        awaitingLicenseCheck = false
        val actionToRunNext = processingActionAwaitingLicense
        processingActionAwaitingLicense = null
        if (processingButton != null && actionToRunNext != null) {
            actionToRunNext.enabled = true
            viewModelScope.launch { executeNextScheduleAction() }
        } else {
            clearPendingSchedule()
        }
    }

    /**
     * Handles the button's nextAction by kind. Non-API steps mark the action enabled and call this
     * again, so a run of them finishes in one call, while a licence check or a grant pauses the
     * chain until a callback resumes it. When there is no next action, the chain ends.
     */
    suspend fun executeNextScheduleAction() {
        val button = processingButton ?: return
        val nextAction = button.nextAction
        if (nextAction == null) {
            clearPendingSchedule()
            return
        }
        when (nextAction.eligibility) {
            ButtonActionKind.eligibility -> {
                // A check is already in flight for this chain, and its callback will resume it.
                if (awaitingLicenseCheck) return
                val eligibility = button.eligibility
                val licence = eligibility?.licence
                // There is no licence to check, so the step passes at once.
                if (eligibility == null || licence.isNullOrBlank()) {
                    nextAction.enabled = true
                    executeNextScheduleAction()
                    return
                }
                awaitingLicenseCheck = true
                processingActionAwaitingLicense = nextAction
                _scheduleUiEvents.emit(
                    RequestLicenseCheck(licence, eligibility.contextId)
                )
            }
            ButtonActionKind.apiRequest -> {
                // Only the API call runs under the lock; its outcome is handled after the lock is released.
                val outcome = scheduleActionApiMutex.withLock {
                    // State is read again under the lock because it may have changed while
                    // waiting; an action already marked enabled was taken by another caller, so
                    // this one returns.
                    val btn = processingButton
                    val act = btn?.nextAction
                    if (btn == null || act == null ||
                        act.eligibility != ButtonActionKind.apiRequest ||
                        act.enabled == true
                    ) return@withLock null
                    // Marked before the call so the next caller that gets the lock sees it as
                    // taken.
                    act.enabled = true
                    _showScheduleActionLoader.value = true
                    try {
                        Triple(
                            btn,
                            act,
                            repository.executeScheduleButtonAction(
                                btn,
                                pendingScheduleLogDetails,
                                pendingScheduleActionType,
                            ),
                        )
                    } finally {
                        // finally hides the loader even when the call throws or the coroutine is
                        // cancelled.
                        _showScheduleActionLoader.value = false
                    }
                } ?: return
                val (btn, act, result) = outcome
                val path = result.getOrNull()
                if (path == null) {
                    val e = result.exceptionOrNull() ?: return
                    val scheduleError = e as? ScheduleActionException
                    val grantAction = scheduleError?.grantAction
                    // A grant with a URL pauses the chain: the action is reset so it runs again
                    // after the grant flow, and the pending state is kept.
                    if (grantAction?.url != null) {
                        act.enabled = false
                        _scheduleUiEvents.emit(
                            ProcessGrantAction(grantAction)
                        )
                        return
                    }
                    // Takes the first non-blank of description, title and exception message, else
                    // a fixed text; a description of "  " with a title of "Slot full" gives "Slot
                    // full".
                    val msg = scheduleError?.description?.takeIf { it.isNotBlank() }
                        ?: scheduleError?.title?.takeIf { it.isNotBlank() }
                        ?: e.message?.takeIf { it.isNotBlank() }
                        ?: "Failed to execute action"
                    _scheduleApiErrors.tryEmit(AppointmentScheduleApiError(msg))
                    clearPendingSchedule()
                    return
                }
                processScheduleButton(btn, act, path)
            }
            else -> {
                // Steps of any other kind need no work here and are passed over.
                nextAction.enabled = true
                executeNextScheduleAction()
            }
        }
    }

    /**
     * After each successful API step, the success event goes out first, then the rest of the chain
     * runs, and only after that returns is the detail refreshed.
     */
    suspend fun processScheduleButton(
        button: MFEventScheduleButtons,
        action: ButtonState,
        requestDynamicPath: DynamicPathRequest?,
    ) {
        if (button.showSuccessAnimation == true) {
            _scheduleUiEvents.emit(AppointmentScheduled)
        }
        executeNextScheduleAction()
        notifyBookingsRefreshRequired()
    }

    /**
     * Reloads the detail in place and raises three refresh signals: the back flag, the shared
     * FlagHolder flag and a RefreshSlotsList event.
     */
    suspend fun notifyBookingsRefreshRequired() {
        loadAppointmentDetail()
        _shouldRefreshMyBookingsOnBack.value = true
        FlagHolder.instance.secondFlag = true
        _scheduleUiEvents.emit(RefreshSlotsList)
    }

    /**
     * Called by the screen for a RequestLicenseCheck event and does nothing unless a check is
     * pending.
     */
    fun requestLicenseCheck(activity: Activity, licence: String, contextId: String?) {
        if (!awaitingLicenseCheck) return
        _showScheduleActionLoader.value = true
        LoginFlowHandler.getInstance().start(
            activity, licence, contextId, null,
            MultiCallback(21, this, this::onLicenseCheckSuccess, false)
        )
    }

    /**
     * Blank or unparseable text gives null instead of an exception.
     */
    private fun parseOffsetDateTime(value: String?): OffsetDateTime? {
        if (value.isNullOrBlank()) return null
        return runCatching { OffsetDateTime.parse(value.trim()) }.getOrNull()
    }

    fun dateLineDate(result: AppointmentDetailResult): String {
        val raw = result.startDate?.takeIf { it.isNotBlank() } ?: return ""
        val odt = parseOffsetDateTime(raw)
        // An offset timestamp keeps the date in its own offset rather than the device zone, a
        // plain date is parsed as ISO, and text that fits neither is returned as it came.
        val ld = when {
            odt != null -> odt.toLocalDate()
            else -> runCatching { LocalDate.parse(raw) }.getOrNull()
        }
        // The day has no padding and the month is the short name in the default locale.
        return ld?.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())) ?: raw
    }

    fun dateLineWeekday(result: AppointmentDetailResult): String? {
        val raw = result.startDate?.takeIf { it.isNotBlank() } ?: return null
        val odt = parseOffsetDateTime(raw)
        val ld = when {
            odt != null -> odt.toLocalDate()
            else -> runCatching { LocalDate.parse(raw) }.getOrNull()
        }
        // Null when the date can't be read, unlike dateLineDate, which falls back to the raw text.
        return ld?.format(DateTimeFormatter.ofPattern("EEEE", Locale.getDefault()))
    }

    /**
     * Formats only the start time, as 24-hour HH:mm at the timestamp's own offset; text that is
     * not an offset timestamp is returned unchanged.
     */
    fun formattedTimeRange(result: AppointmentDetailResult): String {
        val raw = result.startTime ?: return ""
        val odt = parseOffsetDateTime(raw) ?: return raw
        return odt.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
    }

    companion object {
        /**
         * Gives outside code write access to the loader flag, which the view model otherwise
         * exposes read-only.
         */
        fun getMutableLoadState(viewModel: AppointmentDetailViewModel): MutableStateFlow<Boolean> = viewModel._showScheduleActionLoader
    }

    // --- Members the appointment detail screen uses ---

    /** Succeeded schedule actions; the screen shows its success alert for each. */
    val scheduleSucceeded: kotlinx.coroutines.flow.Flow<Unit>
        get() = scheduleUiEvents.filter { it === AppointmentScheduled }.map { }

    /** Loads the detail again, as the error view's retry does. */
    fun reload() {
        // Each call launches its own fetch, and whichever finishes last sets loadState.
        viewModelScope.launch { loadAppointmentDetail() }
    }

    /** Runs the schedule button of an appointment that is not booked yet. */
    fun doSchedule(detail: AppointmentDetailResult) = onScheduleActionClick(detail)

    /** Runs the schedule button of a booked appointment, which cancels it. */
    fun cancelAppointment(detail: AppointmentDetailResult) = onScheduleActionClick(detail)
}
