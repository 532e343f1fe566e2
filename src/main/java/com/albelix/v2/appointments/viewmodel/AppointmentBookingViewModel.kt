/*
 * Loads the free slots of one appointment type over a range of days from today, one day per
 * request, and books a tapped slot by stepping through its first schedule button's actions. A
 * range load rebuilds the day-id-to-date map and clears the caches before fetching the first day;
 * selectDay and fetchMissingDays fetch further days into the same per-day map, and every fetch
 * rebuilds the month sections. A booking stores the slot and button in the private fields at the
 * end of the class, then runProcessingAction handles the button's next action. An API request runs
 * under a mutex. An eligibility check suspends the chain until the UI answers a
 * RequestLicenseCheck event. A successful booking writes the reservation into the matching slot
 * and continues with the following action. The UI observes state flows and the one-shot events,
 * and calls back requestLicenseCheck or processGrantAction with an Activity.
 */
package com.albelix.v2.appointments.viewmodel

import com.albelix.v2.utility.ApiState
import com.albelix.v2.appointments.ui.AppointmentCalendarMonth
import com.albelix.v2.appointments.ui.AppointmentAvailableTypeCalItem
import com.albelix.v2.appointments.ui.AppointmentBookingLoadState
import com.albelix.v2.appointments.ui.AppointmentSlotFlowEvent
import com.albelix.v2.appointments.ui.AppointmentSlotListDay
import com.albelix.v2.utility.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.mfClass.model.ButtonState
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.utils.AppUtils
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.PermissionResponse
import com.albelix.v2.appointments.repository.AppointmentRepository
import com.albelix.v2.sessions.actions.ScheduleActionException
import com.albelix.v2.utility.IdleState
import app.network.DynamicPathRequest as ScheduleActionResponse
import prilelio.AppointmentAction
import prilelio.AppointmentEventSource
import prilelio.toBookingEventDetails
import app.appointment.AppointmentBookingStatus
import app.appointment.AppointmentSlotItem as AppointmentSlot
import app.appointment.AppointmentTypeItem as AppointmentType
import app.appointment.toAppointmentBookingStatus
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All state lives in plain mutable fields shared between the calendar and booking paths; most
 * public entry points launch their work in viewModelScope, while runProcessingAction and
 * applyBookingResult must be called from a coroutine.
 */
class AppointmentBookingViewModel(
    private val repository: AppointmentRepository
) : ViewModel() {

    companion object {
        /**
         * Local date of a slot's start time as parsed by parseOffsetDateTime, or null whenever
         * that gives null; applyBookingResult uses it to find the day a booked slot belongs to.
         */
        fun slotLocalDate(startTime: String?): LocalDate? = parseOffsetDateTime(startTime)?.toLocalDate()
    }

    /**
     * Shown when the slot's first schedule button has an alert title or message; the UI passes
     * buttons back to onConfirmBookingAction when the user confirms.
     */
    data class BookingConfirmAlert(
        val buttons: MFEventScheduleButtons,
        val title: String?,
        val message: String?
    ) {
        /** The alert's message, empty when it has none. */
        val description: String
            get() = message.orEmpty()

        /** Label of the confirm button: the schedule button's own name. */
        val confirmActionTitle: String
            get() = buttons.buttonName.orEmpty()
    }

    sealed class BookingUiEvent {
        /**
         * Asks the UI to call requestLicenseCheck with these values; the booking chain stays
         * paused until that check reports back.
         */
        data class RequestLicenseCheck(val licence: String, val contextId: String?) : BookingUiEvent()
        /**
         * Asks the UI to call processGrantAction with this response; the API action that failed
         * stays unmarked, so it is sent again once the grant flow calls back.
         */
        data class LaunchGrantAction(val grantAction: PermissionResponse) : BookingUiEvent()
        object ShowSuccessAnimation : BookingUiEvent()
    }

    /**
     * Raw load status shared by range loads, day selection and fetchMissingDays; any fetch failure
     * is stored here as UiState.Error.
     */
    internal val _loadState = MutableStateFlow<ApiState<Unit>>(IdleState)
    /**
     * Started eagerly and seeded from the current raw value, so a collector sees a mapped state at
     * once, before the first fetch.
     */
    val loadState: StateFlow<AppointmentBookingLoadState> = _loadState.map { toBookingLoadState(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, toBookingLoadState(_loadState.value))

    /** The slot list's view of a load: a running call shows as loading, a failed one as its message, anything else as ready. */
    private fun toBookingLoadState(state: ApiState<Unit>): AppointmentBookingLoadState = when (state) {
        is UiState.Loading -> AppointmentBookingLoadState.Loading
        is UiState.Error -> AppointmentBookingLoadState.Error(state.message)
        else -> AppointmentBookingLoadState.Ready
    }

    /**
     * Set during a booking API call and during the license and grant flows, and cleared when each
     * of them ends.
     */
    internal val _showLoader = MutableStateFlow(false)
    val showLoader: StateFlow<Boolean> = _showLoader.asStateFlow()

    /**
     * Null means no alert is shown; cleared by confirming or dismissing.
     */
    private val _bookingConfirmAlert = MutableStateFlow<BookingConfirmAlert?>(null)
    val bookingConfirmAlert: StateFlow<BookingConfirmAlert?> = _bookingConfirmAlert.asStateFlow()

    /**
     * Events are replayed to no one, so an event emitted while nothing collects is lost; emit only
     * suspends once 64 events are waiting on a slow collector.
     */
    internal val _bookingUiEvents = MutableSharedFlow<BookingUiEvent>(extraBufferCapacity = 64)
    val bookingUiEvents: SharedFlow<BookingUiEvent> = _bookingUiEvents.asSharedFlow()

    /**
     * Filled with tryEmit, so a message sent while nothing collects, or while 8 are already
     * buffered, is dropped instead of blocking.
     */
    private val _bookingApiErrorMessages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val bookingApiErrorMessages: SharedFlow<String> = _bookingApiErrorMessages.asSharedFlow()

    /**
     * Serialises the API-request step of runProcessingAction, so two overlapping runs cannot send
     * the same request.
     */
    private val bookingScheduleApiMutex = Mutex()

    /**
     * Type id and clamped day count of the current range; fetchSlotsForDay compares it by identity
     * to drop responses from an older load.
     */
    internal var slotsRangeLoadedKey: Pair<String, Int>? = null
    /**
     * Remembered so reloadSlotsForRange, selectDay and fetchMissingDays can fetch again without
     * the caller passing the type.
     */
    private var lastAppointmentType: AppointmentType? = null
    private var lastNumberOfCalendarDays: Int? = null
    /**
     * Both bounds are set together by each range load; fetches and booking updates are skipped
     * while either is null.
     */
    internal var calendarRangeStart: LocalDate? = null
    internal var calendarRangeEndInclusive: LocalDate? = null

    /**
     * Maps each day id of the current range to its date; ids come from dayKey and are rebuilt on
     * every range load.
     */
    internal val _dayIdToDate = MutableStateFlow<Map<Int, LocalDate>>(emptyMap())
    /**
     * Slots per day id, merged from every fetched day and updated in place when a booking returns
     * a reservation.
     */
    internal val _slotsByDayId = MutableStateFlow<Map<Int, List<AppointmentSlot>>>(emptyMap())
    /**
     * Month sections rebuilt from all slots after each fetch or booking update.
     */
    internal val _calendarItems = MutableStateFlow<List<AppointmentCalendarMonth>>(emptyList())
    /**
     * Starts at 0 and is set to the first day's id on each range load.
     */
    internal val _selectedDayId = MutableStateFlow(0)
    /**
     * Id of the day being fetched after the user selects it, for a per-day spinner; null
     * otherwise.
     */
    private val _fetchingDayId = MutableStateFlow<Int?>(null)

    /**
     * Recomputed whenever either the sections or the date map changes, starting from an empty
     * list.
     */
    val calendarItems: StateFlow<List<AppointmentSlotListDay>> = combine(_calendarItems, _dayIdToDate) { months, dates -> calendarDays(months, dates) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val selectedDayId: StateFlow<Int> = _selectedDayId.asStateFlow()
    val slotsByDayId: StateFlow<Map<Int, List<AppointmentSlot>>> = _slotsByDayId.asStateFlow()
    val fetchingDayId: StateFlow<Int?> = _fetchingDayId.asStateFlow()

    /**
     * Dates whose slots have already been fetched in this range; fetchSlotsForDay skips these, and
     * fetchMissingDays removes dates from it to force a new request.
     */
    internal val fetchedApiDays = mutableSetOf<LocalDate>()

    /**
     * The days of the month sections in calendar order, each with its date; a day whose id no
     * longer maps to a date (the range was rebuilt) is left out.
     */
    private fun calendarDays(months: List<AppointmentCalendarMonth>, dates: Map<Int, LocalDate>): List<AppointmentSlotListDay> {
        // Read on each rebuild, so a day is flagged as past only against the date at the time the
        // flows last changed.
        val today = LocalDate.now()
        return months.flatMap { it.days }.mapNotNull { day ->
            val date = dates[day.id] ?: return@mapNotNull null
            AppointmentSlotListDay(AppointmentAvailableTypeCalItem(day.id, date), date.isBefore(today))
        }
    }

    /** Booking flow events for the slot list: a booking's success animation. */
    val flowEvent: Flow<AppointmentSlotFlowEvent> = bookingUiEvents.mapNotNull { event ->
        if (event is BookingUiEvent.ShowSuccessAnimation) AppointmentSlotFlowEvent.ShowBookingSuccessAnimation else null
    }

    /** Loads the calendar of [appointmentType] over [numberOfDays] days from today (not again for the same type and count). */
    fun loadCalendar(appointmentType: AppointmentType, numberOfDays: Int) {
        loadSlotsForRange(appointmentType, numberOfDays, force = false)
    }

    /** A tapped slot starts its booking, through the confirm alert when its button has one. */
    fun onSlotTapped(slot: AppointmentSlot) {
        onBookButtonClicked(slot)
    }

    /** Closes the booking confirm alert without booking. */
    fun dismissAlert() {
        dismissBookingConfirmAlert()
    }

    fun formatSlotStartTime(startTime: String?): String {
        // A start time that does not parse is shown as written, or as empty when null.
        val time = parseOffsetDateTime(startTime) ?: return startTime.orEmpty()
        // 24-hour hours and minutes of the parsed time, e.g. a 2:05 pm start shows as 14:05.
        return time.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
    }

    /**
     * Changes the selection and, when that day has not been fetched yet, fetches it with the
     * spinner shown for it.
     */
    fun selectDay(dayId: Int) {
        // Selecting the same day again does nothing and starts no fetch.
        if (_selectedDayId.value == dayId) return
        _selectedDayId.value = dayId
        // Before any range has been loaded, only the selection changes.
        val type = lastAppointmentType ?: return
        val day = _dayIdToDate.value[dayId]
        if (day != null && !fetchedApiDays.contains(day)) {
            viewModelScope.launch {
                try {
                    fetchSlotsForDay(type, dayId, trackFetchingDay = true)
                } catch (e: Exception) {
                    _loadState.value = UiState.Error(e)
                }
            }
        }
    }

    fun loadSlotsForRange(
        appointmentType: AppointmentType,
        numberOfDays: Int,
        force: Boolean
    ) {
        // The count is clamped to 1..366: 0 becomes 1 and 400 becomes 366, and the clamped value
        // is the one stored in the key.
        val days = numberOfDays.coerceIn(1, 366)
        val key = Pair(appointmentType.id.orEmpty(), days)
        // The same type id and clamped count skip the load unless forced; a type with a null id
        // shares the empty-string key.
        val shouldLoad = force || slotsRangeLoadedKey != key
        if (!shouldLoad) {
            return
        }
        // Stored before the coroutine runs, so a reload right after this call already uses the new
        // type and count.
        lastAppointmentType = appointmentType
        lastNumberOfCalendarDays = days
        viewModelScope.launch {
            // A new Pair object even when it equals the old one, which makes fetches still running
            // for the previous load drop their response.
            slotsRangeLoadedKey = key
            val start = LocalDate.now()
            val endInclusive = start.plusDays((days - 1).toLong())
            calendarRangeStart = start
            calendarRangeEndInclusive = endInclusive
            // One entry per day offset, e.g. 3 days map the ids of today, tomorrow and the day
            // after to those dates.
            _dayIdToDate.value = (0 until days).associate { offset ->
                val date = start.plusDays(offset.toLong())
                dayKey(date) to date
            }
            val firstDayId = dayKey(start)
            _selectedDayId.value = firstDayId
            // All cached days and slots are cleared before fetching, so nothing from the previous
            // range or type survives.
            fetchedApiDays.clear()
            _loadState.value = IdleState
            _calendarItems.value = emptyList()
            _slotsByDayId.value = emptyMap()
            try {
                // Only the first day is fetched here; other days load as they are selected.
                fetchSlotsForDay(appointmentType, firstDayId, trackFetchingDay = false)
            } catch (e: Exception) {
                _loadState.value = UiState.Error(e)
            }
        }
    }

    fun onBookButtonClicked(slot: AppointmentSlot) {
        // Only the first schedule button is used; a slot without buttons does nothing.
        val actionButton = slot.scheduleButtons.firstOrNull() ?: return
        processingSlot = slot
        // Log details are built now, with the current type id, and sent with the booking request
        // later.
        pendingBookingLogDetails = slot.toBookingEventDetails(
            AppointmentEventSource.APPOINTMENT_LIST,
            lastAppointmentType?.id.orEmpty()
        )
        // A button with neither alert title nor alert message books at once; otherwise the alert
        // waits for onConfirmBookingAction.
        if (actionButton.alertTitle.isNullOrBlank() && actionButton.alertMessage.isNullOrBlank()) {
            licenseCheckPending = false
            processingActionAwaitingLicense = null
            processingButton = actionButton
            // Prepares the button's action list before runProcessingAction reads nextAction.
            actionButton.createActions()
            viewModelScope.launch {
                runProcessingAction()
            }
        } else {
            _bookingConfirmAlert.value = BookingConfirmAlert(
                buttons = actionButton,
                title = actionButton.alertTitle,
                message = actionButton.alertMessage
            )
        }
    }

    /**
     * Starts the booking chain for a confirmed alert, clearing any license wait left over from an
     * earlier booking.
     */
    fun onConfirmBookingAction(button: MFEventScheduleButtons) {
        _bookingConfirmAlert.value = null
        licenseCheckPending = false
        processingActionAwaitingLicense = null
        processingButton = button
        button.createActions()
        viewModelScope.launch {
            runProcessingAction()
        }
    }

    /**
     * Runs the grant flow; the chain resumes when the handler calls setListener on the view
     * object, and the other view callbacks do nothing.
     */
    fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {
        _showLoader.value = true
        // When setListener is called, the loader is hidden and runProcessingAction resends the API
        // action that resultHandled left unmarked.
        LoginFlowHandler.getInstance().startLoginAction(activity, grantAction, object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _showLoader.value = false
            viewModelScope.launch {
                runProcessingAction()
            }
        } })
    }

    fun requestLicenseCheck(activity: Activity, licence: String, contextId: String?) {
        // Only acts while a license check is pending, so an event left over after
        // resetProcessingState is ignored.
        if (!licenseCheckPending) return
        _showLoader.value = true
        LoginFlowHandler.getInstance().start(
            activity,
            licence,
            contextId,
            null,
            object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            // When setListener is called, the loader is hidden and onLicenseCheckFinished resumes
            // the chain.
            _showLoader.value = false
            onLicenseCheckFinished()
        } })
    }

    /**
     * Keeps the log details and button; the next booking overwrites them.
     */
    fun dismissBookingConfirmAlert() {
        _bookingConfirmAlert.value = null
        processingSlot = null
    }

    /**
     * Ends the booking chain: runProcessingAction does nothing until a new slot or alert sets a
     * button again.
     */
    fun resetProcessingState() {
        licenseCheckPending = false
        processingActionAwaitingLicense = null
        processingSlot = null
        pendingBookingLogDetails = null
        processingButton = null
    }

    private fun onLicenseCheckFinished() {
        // A second callback after the check was already handled does nothing.
        if (!licenseCheckPending) return
        licenseCheckPending = false
        val nextAction = processingActionAwaitingLicense
        processingActionAwaitingLicense = null
        // If the booking was reset while the check ran, the chain ends here.
        if (processingButton == null || nextAction == null) {
            resetProcessingState()
            return
        }
        // Marks the eligibility step as done so runProcessingAction moves past it.
        nextAction.enabled = true
        viewModelScope.launch {
            runProcessingAction()
        }
    }

    /**
     * Forces a fresh load of the last type and day count even when the key is unchanged; does
     * nothing before any load.
     */
    fun reloadSlotsForRange() {
        val type = lastAppointmentType ?: return
        val days = lastNumberOfCalendarDays ?: return
        loadSlotsForRange(type, days, force = true)
    }

    /**
     * Fetches again every day already fetched plus the selected day, or the whole range when
     * neither exists.
     */
    fun fetchMissingDays() {
        val type = lastAppointmentType ?: return
        if (calendarRangeStart == null || calendarRangeEndInclusive == null) return
        // A copy, so removing these dates from the cache below does not empty the loop's set.
        val targets = fetchedApiDays.toMutableSet()
        val selected = _dayIdToDate.value[_selectedDayId.value]
        if (selected != null) {
            targets.add(selected)
        }
        // Empty only when nothing was fetched and the selected id has no date, e.g. while the
        // range is being rebuilt.
        if (targets.isEmpty()) {
            targets.addAll(_dayIdToDate.value.values)
        }
        if (targets.isNotEmpty()) {
            viewModelScope.launch {
                // Forget the cached days so they are requested again.
                fetchedApiDays.removeAll(targets)
                try {
                    // Days are fetched one after another; the first failure stops the rest and
                    // leaves those days out of the cache until fetched again.
                    for (day in targets) {
                        fetchSlotsForDay(type, dayKey(day), trackFetchingDay = false)
                    }
                } catch (e: Exception) {
                    _loadState.value = UiState.Error(e)
                }
            }
        }
    }

    /**
     * Fetches one day's slots and merges them into the per-day map; exceptions reach the caller,
     * which stores them in _loadState.
     */
    internal suspend fun fetchSlotsForDay(
        type: AppointmentType,
        dayId: Int,
        trackFetchingDay: Boolean
    ) {
        val day = _dayIdToDate.value[dayId] ?: return
        // The key in effect when the request starts, checked again after the response arrives.
        val loadKey = slotsRangeLoadedKey
        val rangeStart = calendarRangeStart ?: return
        val rangeEnd = calendarRangeEndInclusive ?: return
        // A day already fetched is not requested again.
        if (fetchedApiDays.contains(day)) return

        if (trackFetchingDay) {
            _fetchingDayId.value = dayId
        }
        try {
            // Request the whole calendar day in UTC.
            val dayStart = day.atStartOfDay(ZoneOffset.UTC).toInstant()
            // The last millisecond of the day, so from..to covers 00:00:00.000 to 23:59:59.999
            // UTC.
            val dayEnd = day.atTime(23, 59, 59, 999_000_000).atZone(ZoneOffset.UTC).toInstant()
            val (from, to) = utcTimestampFormatter.format(dayStart) to utcTimestampFormatter.format(dayEnd)
            val response = repository.fetchAppointmentSlots(type, from, to)
            // A response for a range that has since been reloaded is dropped.
            if (slotsRangeLoadedKey !== loadKey) return
            val fetchedByDay = groupSlotsByDay(response.slotsOrEmpty(), rangeStart, rangeEnd, _dayIdToDate.value)
            // Marked fetched only after a response for the current range arrives, so a failed or
            // dropped request is tried again later.
            fetchedApiDays.add(day)
            _slotsByDayId.update { current ->
                current.toMutableMap().apply {
                    fetchedByDay.forEach { (fetchedDayId, slots) ->
                        this[fetchedDayId] = mergeUniqueAppointments(this[fetchedDayId].orEmpty(), slots)
                    }
                }
            }
            // Sections are rebuilt from every slot in the map, not only from the day just fetched.
            _calendarItems.value = buildMonthSections(rangeStart, rangeEnd, _slotsByDayId.value.values.flatten())
        } finally {
            if (trackFetchingDay) {
                _fetchingDayId.value = null
            }
        }
    }

    /**
     * Handles the current button's next action; each step that completes marks its action enabled
     * and calls this again, until nextAction is null and the state is reset.
     */
    suspend fun runProcessingAction() {
        val buttons = processingButton ?: return
        // No next action means the chain is finished.
        val nextAction = buttons.nextAction ?: run {
            resetProcessingState()
            return
        }
        when (nextAction.eligibility) {
            MFEventScheduleButtons.ButtonActionKind.apiRequest -> {
                // Returns null when there is nothing to send, which ends this run.
                val outcome = bookingScheduleApiMutex.withLock {
                    val button = processingButton
                    val action = button?.nextAction
                    // The button and action are read again inside the lock; an action already
                    // marked enabled was taken by another run, so this run stops.
                    if (button == null || action == null ||
                        action.eligibility != MFEventScheduleButtons.ButtonActionKind.apiRequest || action.enabled
                    ) {
                        null
                    } else {
                        // Marked before the request so a concurrent run sees it as taken;
                        // resultHandled clears it again when a grant is needed.
                        action.enabled = true
                        _showLoader.value = true
                        try {
                            Triple(
                                button,
                                action,
                                repository.executeScheduleButtonAction(
                                    button,
                                    pendingBookingLogDetails,
                                    AppointmentAction.BOOK
                                )
                            )
                        } finally {
                            // The loader is hidden even when the repository call throws.
                            _showLoader.value = false
                        }
                    }
                } ?: return
                // The result is handled outside the lock, so the next step can take the lock
                // again.
                val (button, action, result) = outcome
                resultHandled(button, action, result)
            }

            MFEventScheduleButtons.ButtonActionKind.eligibility -> {
                // While a license check is pending, the chain waits for onLicenseCheckFinished.
                if (licenseCheckPending) return
                // With no eligibility data, or a blank licence below, the step counts as passed
                // and the chain goes on at once.
                val eligibility = buttons.eligibility ?: run {
                    nextAction.enabled = true
                    runProcessingAction()
                    return
                }
                val licence = eligibility.licence
                if (licence.isNullOrBlank()) {
                    nextAction.enabled = true
                    runProcessingAction()
                    return
                }
                // The awaited action is stored so onLicenseCheckFinished can mark it done.
                licenseCheckPending = true
                processingActionAwaitingLicense = nextAction
                _bookingUiEvents.emit(
                    BookingUiEvent.RequestLicenseCheck(
                        licence = licence,
                        contextId = eligibility.contextId
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Routes a booking call's result: a response goes on to applyBookingResult, a grant error to
     * the UI, and any other error to the message flow.
     */
    private suspend fun resultHandled(
        buttons: MFEventScheduleButtons,
        nextAction: ButtonState,
        result: Result<ScheduleActionResponse?>
    ) {
        val response = result.getOrNull()
        if (response != null) {
            applyBookingResult(buttons, nextAction, response)
            return
        }
        // A success carrying a null response ends here, with the processing state left as it is.
        val error = result.exceptionOrNull() ?: return
        val actionError = error as? ScheduleActionException
        val grantAction = actionError?.grantAction
        // A grant with a URL pauses the chain; the action is unmarked so the API request is sent
        // again after the grant.
        if (grantAction?.url != null) {
            nextAction.enabled = false
            _bookingUiEvents.emit(BookingUiEvent.LaunchGrantAction(grantAction))
            return
        }

        // A force-logout error uses its own description or title, falling back to "Error" rather
        // than the exception message.
        if (actionError != null && actionError.isRequiresForceLogout) {
            _bookingApiErrorMessages.tryEmit(actionError.description ?: actionError.title ?: "Error")
        } else {
            _bookingApiErrorMessages.tryEmit(
                actionError?.description ?: actionError?.title ?: error.message
                ?: "Failed to execute action"
            )
        }
        // Any error that is not a grant ends the booking.
        resetProcessingState()
    }


    /**
     * True for URLs AppUtils treats as internal or external, otherwise for any URL with a
     * non-blank scheme.
     */
    internal fun isNavigableUri(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        if (AppUtils.isInternal(url) || AppUtils.isExternal(url)) return true
        // E.g. "mailto:x" has the scheme "mailto" and passes, while "plain text" has no scheme and
        // fails.
        return Uri.parse(url).scheme?.isNotBlank() == true
    }

    /**
     * Writes the returned reservation into the booked slot, plays the success animation when the
     * button asks for it, then continues the chain.
     */
    suspend fun applyBookingResult(
        buttons: MFEventScheduleButtons,
        nextAction: ButtonState,
        response: ScheduleActionResponse
    ) {
        val reservation = repository.parseReservationFromBookingResponse(response)
        val targetSlot = processingSlot
        // Each check below leaves only this block, so the chain still continues when the slot
        // cannot be placed.
        if (reservation != null && targetSlot != null) run {
            val slotDate = slotLocalDate(targetSlot.startTime) ?: return@run
            val rangeStart = calendarRangeStart ?: return@run
            val rangeEnd = calendarRangeEndInclusive ?: return@run
            // A slot outside the current range, e.g. after the range was reloaded on a later day,
            // is left unchanged.
            if (slotDate < rangeStart || slotDate > rangeEnd) return@run
            val dayId = dayKey(slotDate)
            // The day id must still map to this exact date, so a rebuilt range does not get the
            // reservation on the wrong day.
            if (_dayIdToDate.value[dayId] != slotDate) return@run

            // Only a BOOKED status removes the slot's buttons; other statuses keep them so the
            // slot can still be acted on.
            val isBooked = reservation.toAppointmentBookingStatus() == AppointmentBookingStatus.BOOKED
            _slotsByDayId.update { currentMap ->
                val daySlots = currentMap[dayId]
                if (daySlots == null) {
                    currentMap
                } else {
                    // Every slot in that day that matches gets the reservation; a day not yet in
                    // the map is left unchanged.
                    currentMap + (dayId to daySlots.map { current ->
                        // Match by id when the booked slot has one, otherwise by start time and title.
                        val targetId = targetSlot.id?.takeUnless { it.isBlank() }
                        val matches = if (targetId != null) {
                            targetId == current.id?.takeUnless { it.isBlank() }
                        } else {
                            targetSlot.startTime == current.startTime && targetSlot.title == current.title
                        }
                        if (matches) {
                            current.copy(
                                reservation = reservation,
                                scheduleButtons = if (isBooked) {
                                    emptyList()
                                } else {
                                    current.scheduleButtons
                                }
                            )
                        } else {
                            current
                        }
                    })
                }
            }
            _calendarItems.value = buildMonthSections(rangeStart, rangeEnd, _slotsByDayId.value.values.flatten())
        }

        // The loader is hidden before the animation, and the 2-second delay holds back the next
        // action until the animation has played.
        if (buttons.showSuccessAnimation) {
            _showLoader.value = false
            _bookingUiEvents.emit(BookingUiEvent.ShowSuccessAnimation)
            delay(2000L)
        }
        // Marks the API step done so the next run moves on to the following action.
        nextAction.enabled = true
        runProcessingAction()
    }



    /**
     * Slot being booked; its id or start time and title find the slot to update in
     * applyBookingResult.
     */
    private var processingSlot: AppointmentSlot? = null
    /**
     * Log details sent with the booking request, built when the slot was tapped.
     */
    private var pendingBookingLogDetails: Map<String, Any?>? = null
    /**
     * Button whose actions runProcessingAction works through; null means no booking is in
     * progress.
     */
    private var processingButton: MFEventScheduleButtons? = null
    /**
     * True from emitting RequestLicenseCheck until onLicenseCheckFinished or a reset; it blocks
     * both repeated checks and a second resume.
     */
    private var licenseCheckPending: Boolean = false
    /**
     * Eligibility action waiting on the license check; it is marked done when the check finishes.
     */
    private var processingActionAwaitingLicense: ButtonState? = null
}
