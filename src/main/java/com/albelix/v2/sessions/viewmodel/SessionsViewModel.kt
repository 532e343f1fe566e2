/*
 * Drives the sessions screen. init loads the linked members first and then runs getSessions, which
 * fetches the window for the selected member, rebuilds sessionsByDayId and allSessions, and lets
 * applyCalendar publish the state, the calendar and the selected day's sessions. Screens read
 * StateFlows for lasting state and listEventsFlow for one-shot events such as errors and toasts. A
 * list button either raises a confirmation alert or runs its repository action at once. The
 * action's success, a payment result, a profile switch and the login-flow callbacks all end in
 * another getSessions, so every change is shown by refetching the whole window.
 */
package com.albelix.v2.sessions.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sessions.status.SessionResult
import app.sessions.status.SessionsEmptyState
import app.sessions.status.SessionsIdleState
import app.sessions.status.Success
import app.sessions.status.filterBySearchQuery
import app.sessions.status.resolveListCardActionButton
import app.sessions.status.toSessionListScheduleButtonStyle
import app.theme.ThemeManager
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.module.Module
import com.albelix.module.SessionModule
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.PermissionResponse
import com.albelix.v2.cart.repository.CartCountRepository
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.actions.PaymentStatusRequestPayload
import com.albelix.v2.sessions.actions.RequestForceLogout
import com.albelix.v2.sessions.actions.RequestLicenseCheck
import com.albelix.v2.sessions.actions.RequestProcessGrantAction
import com.albelix.v2.sessions.actions.SessionActionDefaults
import com.albelix.v2.sessions.actions.ShowInfoMessage
import com.albelix.v2.sessions.actions.ShowScheduleButtonAlert
import com.albelix.v2.sessions.actions.ShowSuccessToast
import com.albelix.v2.sessions.model.MFLinkedMemberItem
import com.albelix.v2.sessions.model.ProfileSwitchMember
import com.albelix.v2.sessions.model.SessionCalendarDataModel
import com.albelix.v2.sessions.model.SessionCalendarDayDataModel
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.repository.SessionRepository
import app.alert.style.AlertStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Sessions (classes) list of one session module. All sessions of the module's booking window are
 * fetched in one request and grouped by day; the calendar strip shows one entry per day, from
 * today to the last day with a session, and the list shows the selected day. Day ids are the
 * dates as yyyyMMdd numbers, so 0 means no day is selected.
 */
open class SessionsViewModel(
    val repository: SessionRepository,
    private val launchOptions: Map<String, Any>,
    val cartCountRepository: CartCountRepository,
) : ViewModel(), SessionListActions {

    /**
     * Null when the launch options lack kModuleKey or hold another type under it. Then the module
     * name is empty, no program or booking window comes from the module, and the profile switcher
     * stays off.
     */
    private val module: Module? = launchOptions["kModuleKey"] as? Module

    /** Null until the first load decides between idle, empty, success and failure. */
    val stateFlow = MutableStateFlow<SessionResult<*>?>(null)

    /** The same list state, under the name the refresh task uses. */
    val sessionsState: MutableStateFlow<SessionResult<*>?>
        get() = stateFlow

    /**
     * Loader flag shared by every operation here. getSessions, schedule actions, payment results
     * and the login flows each set it, and each turns it off when its own step ends.
     */
    val _showLoader = MutableStateFlow(false)
    val showLoaderFlow: MutableStateFlow<Boolean>
        get() = _showLoader

    /**
     * Sessions of the selected day. loadDaySessions and applyCalendar write it, and it is emptied
     * when a fetch fails or no sessions exist.
     */
    val currentSessionsFlow = MutableStateFlow<List<SessionListItemPresentable>>(emptyList())
    /**
     * Selected day as a yyyyMMdd number: day 7 of month 3 in year Y is Y*10000 + 307. 0 means
     * none, and it is replaced by firstDayId once a calendar is applied.
     */
    val currentSelectedIdFlow = MutableStateFlow(0)
    /**
     * Messages by day id; emptied whenever getSessions runs with clearExisting.
     */
    val dayErrorsFlow = MutableStateFlow<Map<Int, String>>(emptyMap())
    /**
     * Starts at 0, so isCartEmpty is true until a refreshCartCount succeeds.
     */
    val cartItemCountFlow = MutableStateFlow(0)
    /**
     * One-shot events for the screen. With no replay, an event emitted while nothing collects is
     * not kept. Up to 8 events can wait for a slow collector before emit suspends.
     */
    val listEventsFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
    /**
     * A pair of optional texts. licenseMessage shows the second when present, else the first, so
     * (a, b) gives b, (a, null) gives a and null gives null.
     */
    val _licenseUserMessage = MutableStateFlow<Pair<String?, String?>?>(null)

    /**
     * Action chain of a schedule button for the login-flow callbacks (ToolbarController): a granted
     * licence, a finished external step and an aborted flow resume, complete or end the chain
     * here. Steps run through the same repository calls and event mapping as the list's own
     * button actions.
     */
    val buttonActionProcessor = com.albelix.v2.sessions.actions.ScheduleButtonActionHandler(
        viewModelScope,
        { button -> repository.executeScheduleButtonAction(button, getSelectedEventId(), selectedProfileId.value) },
        { payload ->
            repository.fetchPaymentStatus(
                PaymentStatusRequestPayload(
                    getSelectedEventIdOrEmpty(),
                    payload.url,
                    payload.expression,
                    payload.ssoTemplate,
                    payload.paymentMeta,
                    payload.type
                )
            ).map { it as com.albelix.v2.sessions.actions.PaymentStatusOutcome }
        },
        { event -> handleAction(event) },
        { viewModelScope.launch { refreshSessionsWithLoader(false) } },
        {},
        {},
        { _, _ -> },
    )

    /**
     * Pending confirmation alert for a schedule button. It is non-null while it should be shown,
     * and clearScheduleButtonAlert or a confirmation resets it.
     */
    private val scheduleButtonAlertFlow = MutableStateFlow<ShowScheduleButtonAlertEvent?>(null)
    /**
     * Incremented by mergeSessions, once per successful fetch, so collectors get a new value even
     * when the session lists compare equal to the previous ones.
     */
    private val sessionsListVersionFlow = MutableStateFlow(0)
    private val searchQueryFlow = MutableStateFlow("")
    /**
     * Can be true with an empty query: toggleSearch opens search without text, while
     * setSearchQuery ties it to whether the query is non-empty.
     */
    private val searchActiveFlow = MutableStateFlow(false)
    /**
     * Holds the bookable members and the selected member id; that id goes with every fetch and
     * schedule action.
     */
    private val profileSwitchState = ProfileSwitchState()

    /** Sessions of each loaded day, by day id. */
    val sessionsByDayId: MutableMap<Int, List<SessionListItemPresentable>> = LinkedHashMap()

    /** Every loaded session by id, for detail lookups and search. */
    private val allSessions = LinkedHashMap<String, SessionListItemPresentable>()

    /** Calendar months built by the last load, in date order. */
    val calendarData: MutableList<SessionCalendarDataModel> = ArrayList()

    /** Id of the first calendar day, or 0 when the calendar is empty. */
    var firstDayId: Int = 0
        /**
         * Written only by buildCalendarData, which resets it to 0 before building.
         */
        private set

    /** Session whose list button started the current schedule action. */
    private var selectedSession: SessionListItemPresentable? = null

    /**
     * The JvmName getters keep these property getters from clashing on the JVM with the interface
     * methods of the same names, such as getCartItemCount and getSelectedProfileId.
     */
    @get:JvmName("cartItemCountState") val cartItemCount: StateFlow<Int> = cartItemCountFlow.asStateFlow()
    @get:JvmName("sessionsListVersionState") val sessionsListVersion: StateFlow<Int> = sessionsListVersionFlow.asStateFlow()
    @get:JvmName("profileMembersState") val profileMembers: StateFlow<List<ProfileSwitchMember>> = profileSwitchState.members
    @get:JvmName("selectedProfileIdState") val selectedProfileId: StateFlow<String?> = profileSwitchState.selectedMemberId

    /**
     * Started eagerly in viewModelScope, so its value already follows _licenseUserMessage before
     * any screen collects it.
     */
    private val licenseMessage: StateFlow<String?> = _licenseUserMessage
        .map { it?.second ?: it?.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Both loads run in order in one coroutine. A failed member load is ignored, so the session
     * fetch still runs with whatever profile id is selected then.
     */
    init {
        viewModelScope.launch {
            loadLinkedMembers()
            getSessions(showLoader = true, clearExisting = true)
        }
    }

    // region SessionListActions

    override fun getSessionById(id: String): SessionListItemPresentable? = allSessions[id]

    /**
     * The label is the button's non-blank buttonName, else its title, else empty. With no
     * resolvable button the style falls back to Primary.
     */
    override fun getListButtonStatus(item: SessionListItemPresentable): ListButtonStatus {
        val button = resolveListCardActionButton(item.scheduleButtons)
        return ListButtonStatus(
            label = button?.buttonName?.takeIf { it.isNotBlank() } ?: button?.title.orEmpty(),
            scheduleButtonStyle = button?.toSessionListScheduleButtonStyle() ?: ButtonStyle.Primary,
        )
    }

    override fun getState(): StateFlow<Any?> = stateFlow
    override fun getListEvents(): SharedFlow<Any?> = listEventsFlow.asSharedFlow()
    override fun getShowLoader(): StateFlow<Any?> = _showLoader
    override fun getCurrentSessions(): StateFlow<Any?> = currentSessionsFlow
    override fun getDayErrors(): StateFlow<Any?> = dayErrorsFlow
    override fun getCurrentSelectedId(): StateFlow<Any?> = currentSelectedIdFlow
    override fun getSessionsListVersion(): StateFlow<Any?> = sessionsListVersionFlow
    override fun getScheduleButtonAlert(): StateFlow<Any?> = scheduleButtonAlertFlow
    override fun getModuleName(): String = module?.name.orEmpty()

    /** The whole booking window is fetched at once, so there is never a further page. */
    override fun hasMoreSessions(): Boolean = false

    /**
     * Returns at once. The day is shown from the cache, and is fetched only when nothing has been
     * loaded yet.
     */
    override fun calenderSelectedSessionDay(dayId: Int) {
        viewModelScope.launch { loadDaySessions(dayId, false) }
    }

    /**
     * clearExisting empties the caches before the request, which matters only on failure: without
     * it, a failed fetch keeps the earlier days and sessions while the state turns to Failure. On
     * success both caches are rebuilt anyway.
     */
    override suspend fun getSessions(showLoader: Boolean, clearExisting: Boolean) {
        if (clearExisting) {
            sessionsByDayId.clear()
            allSessions.clear()
            dayErrorsFlow.value = emptyMap()
        }
        if (showLoader) _showLoader.value = true
        val result = repository.fetchClassSessions(requestParams(), selectedProfileId.value)
        result.onSuccess { sessions ->
            sessionsByDayId.clear()
            allSessions.clear()
            // Sessions without a date get day id 0 and are left out of the day map. mergeSessions
            // still puts them in allSessions, so search and lookups find them.
            sessions.groupBy { dayIdOf(it.date) }
                .filterKeys { it != 0 }
                .forEach { (dayId, daySessions) -> setDaySessions(dayId, daySessions) }
            mergeSessions(sessions)
            // Runs after the caches are filled, since the calendar reads sessionsByDayId for each
            // day's events.
            applyCalendar()
        }.onFailure { error ->
            currentSessionsFlow.value = emptyList()
            stateFlow.value = app.sessions.status.Failure(error)
        }
        // Cleared on both outcomes, even when this call did not set it, so it also ends a loader
        // raised by the caller.
        _showLoader.value = false
    }

    /**
     * Keeps the caches during the request; see getSessions for what that means on failure.
     */
    override fun reloadSessions() {
        viewModelScope.launch { refreshSessionsWithLoader(true) }
    }

    override fun getSearchQuery(): StateFlow<String> = searchQueryFlow.asStateFlow()
    override fun isSearchActive(): StateFlow<Boolean> = searchActiveFlow.asStateFlow()
    override fun isSearchVisible(): Boolean = true

    override fun setSearchQuery(query: String) {
        searchQueryFlow.value = query
        searchActiveFlow.value = query.isNotEmpty()
    }

    override fun clearSearch() {
        searchQueryFlow.value = ""
        searchActiveFlow.value = false
    }

    override fun toggleSearch() {
        // Opening search leaves the query as it is; closing it also empties the query.
        if (searchActiveFlow.value) clearSearch() else searchActiveFlow.value = true
    }

    /** All loaded sessions matching the current query; none while the query is empty. */
    override fun getAllSessionsForSearch(): List<SessionListItemPresentable> =
        filterBySearchQuery(allSessions.values.toList(), searchQueryFlow.value)

    override fun getCartItemCount(): StateFlow<Int> = cartItemCount

    override fun isCartEmpty(): Boolean = cartItemCountFlow.value == 0

    /** A failed count request keeps the previous count. */
    override fun refreshCartCount(programId: String) {
        viewModelScope.launch {
            cartCountRepository.fetchCartCount(programId.ifBlank { null })
                .onSuccess { count -> cartItemCountFlow.value = count }
        }
    }

    /**
     * Empty when no program id can be resolved.
     */
    override fun cartCountProgramIdHint(): String = resolveProgramId().orEmpty()

    override fun clearScheduleButtonAlert() {
        scheduleButtonAlertFlow.value = null
    }

    override fun getProfileMembers(): StateFlow<List<ProfileSwitchMember>> = profileMembers
    override fun getSelectedProfileId(): StateFlow<String?> = selectedProfileId

    override fun selectProfileTab(index: Int) {
        // An index outside the member list is ignored.
        profileMembers.value.getOrNull(index)?.let { selectProfile(it.id) }
    }

    /** Sessions are fetched for the selected member, so a new selection reloads the list. */
    override fun selectProfile(memberId: String) {
        // Selecting the member already selected does nothing, so no reload is started.
        if (memberId == selectedProfileId.value) return
        profileSwitchState.selectProfile(memberId)
        reloadSessions()
    }

    override fun onListButtonClicked(item: SessionListItemPresentable) {
        // A session without a resolvable button ignores the click and keeps the earlier
        // selectedSession.
        val button = resolveListCardActionButton(item.scheduleButtons) ?: return
        // Set before the alert, so a later confirmation still acts on this session through
        // getSelectedEventId.
        selectedSession = item
        // Either a non-blank title or a non-blank message is enough to require confirmation.
        if (!button.alertTitle.isNullOrBlank() || !button.alertMessage.isNullOrBlank()) {
            // The action runs only after the user confirms the alert.
            scheduleButtonAlertFlow.value = ShowScheduleButtonAlertEvent(button, button.alertTitle, button.alertMessage)
        } else {
            viewModelScope.launch { runScheduleButtonAction(button) }
        }
    }

    override fun onConfirmScheduleButtonAction(button: MFEventScheduleButtons) {
        // Clearing first hides the alert before the action starts.
        scheduleButtonAlertFlow.value = null
        viewModelScope.launch { runScheduleButtonAction(button) }
    }

    override fun onPaymentFlowResult(payload: PaymentFlowResultPayload) {
        // The request carries the clicked session's id, or an empty id when none was clicked. On
        // success the list is refetched without its own loader while this one stays on; a failure
        // is shown as an error message.
        viewModelScope.launch {
            _showLoader.value = true
            val request = PaymentStatusRequestPayload(
                getSelectedEventIdOrEmpty(),
                payload.url,
                payload.expression,
                payload.ssoTemplate,
                payload.paymentMeta,
                payload.type
            )
            repository.fetchPaymentStatus(request)
                .onSuccess { refreshSessionsWithLoader(false) }
                .onFailure { showError(it) }
            _showLoader.value = false
        }
    }

    override fun getLicenseUserMessage(): StateFlow<String?> = licenseMessage

    override fun clearLicenseUserMessage() {
        _licenseUserMessage.value = null
    }

    override fun processGrantAction(activity: Activity, grantAction: PermissionResponse) {
        // The NavigationView callbacks are all no-ops except setListener, which ends the loader
        // and reloads the sessions when the login flow reports back.
        _showLoader.value = true
        LoginFlowHandler.getInstance().startLoginAction(activity, grantAction, object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _showLoader.value = false
            reloadSessions()
        } })
    }

    override fun requestLicenseCheck(activity: Activity, licence: String, licenceTitle: String?) {
        // Same pattern as processGrantAction: only setListener acts, hiding the loader and
        // reloading once the licence flow reports back.
        _showLoader.value = true
        LoginFlowHandler.getInstance().start(activity, licence, licenceTitle, null, object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {
            _showLoader.value = false
            reloadSessions()
        } })
    }

    // endregion

    /** Shows [dayId]: its cached sessions, or a fresh fetch of the window when [forceRefresh]. */
    suspend fun loadDaySessions(dayId: Int, forceRefresh: Boolean) {
        // Set before any fetch, so applyCalendar keeps this day selected when it lies within the
        // new calendar.
        currentSelectedIdFlow.value = dayId
        // && binds tighter than ||. Without forceRefresh, a fetch happens only when the day is not
        // cached and nothing is loaded at all, so an empty day among loaded ones does not refetch.
        if (forceRefresh || dayId !in sessionsByDayId && allSessions.isEmpty()) {
            // A forced refresh clears the caches and shows no loader; a first load shows it.
            getSessions(showLoader = !forceRefresh, clearExisting = forceRefresh)
        }
        currentSessionsFlow.value = sessionsByDayId[dayId] ?: emptyList()
    }

    fun setDaySessions(dayId: Int, sessions: List<SessionListItemPresentable>) {
        sessionsByDayId[dayId] = sessions
    }

    /** Adds or replaces the given sessions in the by-id cache and bumps the list version. */
    fun mergeSessions(sessions: List<SessionListItemPresentable>) {
        sessions.forEach { allSessions[it.id] = it }
        // The version rises even when the list is empty.
        sessionsListVersionFlow.value += 1
    }

    /** Drops everything loaded and starts again from the first day. */
    suspend fun resetSessions() {
        // 0 makes applyCalendar select firstDayId; the idle state stays until the fetch decides.
        currentSelectedIdFlow.value = 0
        stateFlow.value = SessionsIdleState
        getSessions(showLoader = true, clearExisting = true)
    }

    suspend fun refreshSessionsWithLoader(showLoader: Boolean) {
        // Never clears first, so a failed refresh keeps the cached days.
        getSessions(showLoader = showLoader, clearExisting = false)
    }

    /** Reloads after a booking or cart change elsewhere, without the loader. */
    fun refreshActiveBookings() {
        viewModelScope.launch { refreshSessionsWithLoader(false) }
    }

    /**
     * Returns the session with [sessionId], fetching the window again when it is not cached;
     * fails when the session is not among the fetched ones.
     */
    suspend fun fetchAndCacheSession(sessionId: String): Result<SessionListItemPresentable> {
        // A cached session returns without a request.
        allSessions[sessionId]?.let { return Result.success(it) }
        // A successful fetch rebuilds allSessions from the response, so the session is found only
        // if the window still contains it.
        getSessions(showLoader = false, clearExisting = false)
        return allSessions[sessionId]?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("Session $sessionId not found"))
    }

    /** Builds the calendar months for the days from [startDate] to [endDate], both included. */
    fun buildCalendarData(startDate: Date?, endDate: Date?) {
        // Reset before the checks, so invalid input leaves an empty calendar and firstDayId 0.
        calendarData.clear()
        firstDayId = 0
        // A null bound or an end before the start builds nothing; equal bounds build a single day.
        if (startDate == null || endDate == null || endDate.before(startDate)) return
        // Labels follow the device locale: full month name with year, day of month without
        // padding, and short weekday name.
        val monthLabel = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val dayLabel = SimpleDateFormat("d", Locale.getDefault())
        val weekdayLabel = SimpleDateFormat("EEE", Locale.getDefault())
        // Both bounds keep their time of day. applyCalendar passes midnights from dateOf, so the
        // loop includes the end day.
        val cursor = Calendar.getInstance().apply { time = startDate }
        val end = Calendar.getInstance().apply { time = endDate }
        var monthDays = ArrayList<SessionCalendarDayDataModel>()
        // The month id is year*100 + month, so month 3 of year Y gives Y*100 + 3, and any change
        // of month or year changes it.
        var monthId = monthIdOf(cursor)
        var monthName = monthLabel.format(cursor.time)
        while (!cursor.after(end)) {
            // Crossing into a new month closes the collected days as one SessionCalendarDataModel
            // and starts the next.
            if (monthIdOf(cursor) != monthId) {
                calendarData.add(SessionCalendarDataModel(monthId, monthName, monthDays))
                monthDays = ArrayList()
                monthId = monthIdOf(cursor)
                monthName = monthLabel.format(cursor.time)
            }
            val dayId = dayIdOf(cursor.time)
            // Real dates never give 0, so the first day's id is kept.
            if (firstDayId == 0) firstDayId = dayId
            // Days without sessions still get an entry, with hasEvents false and an empty list.
            val sessions = sessionsByDayId[dayId] ?: emptyList()
            monthDays.add(
                SessionCalendarDayDataModel(
                    id = dayId,
                    day = dayLabel.format(cursor.time),
                    dayOfWeek = weekdayLabel.format(cursor.time),
                    hasEvents = sessions.isNotEmpty(),
                    sessions = sessions,
                )
            )
            // Adding to DAY_OF_MONTH rolls over into the next month and year.
            cursor.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Appends the month still open when the loop ends.
        if (monthDays.isNotEmpty()) calendarData.add(SessionCalendarDataModel(monthId, monthName, monthDays))
    }

    /**
     * An alert goes to scheduleButtonAlertFlow and stays until cleared. Every other action becomes
     * a one-shot event on listEventsFlow, and emit suspends if its buffer is full.
     */
    suspend fun handleAction(action: SessionActionDefaults) {
        when (action) {
            is ShowScheduleButtonAlert ->
                scheduleButtonAlertFlow.value = ShowScheduleButtonAlertEvent(action.button, action.title, action.message)
            is RequestLicenseCheck -> listEventsFlow.emit(LicenseCheckRequestEvent(action.licence, action.contextId))
            is ShowInfoMessage -> listEventsFlow.emit(ShowInfoMessageEvent(action.title, action.message, action.type))
            is ShowSuccessToast -> listEventsFlow.emit(ShowSuccessToastEvent(action.message))
            is RequestForceLogout -> listEventsFlow.emit(ForceLogoutEvent(action.title, action.message))
            is RequestProcessGrantAction -> listEventsFlow.emit(ProcessGrantActionEvent(action.grantAction))
        }
    }

    /** Loads the members the user may book for, so the profile switcher can offer them. */
    suspend fun loadLinkedMembers() {
        val params = HashMap<String, Any>()
        // The program filter is sent only when one resolves.
        resolveProgramId()?.let { params["program"] = it }
        // A failure leaves the current members as they are.
        repository.fetchLinkedMembers(params).onSuccess { members ->
            profileSwitchState.setMembers(members.mapNotNull { it.toMember() })
        }
    }

    fun refreshProfileMembers(programId: String?) {
        viewModelScope.launch { loadLinkedMembers() }
    }

    /** The switcher is offered only for multi-booking modules with more than one member. */
    fun isProfileSwitchEnabled(): Boolean =
        (module as? SessionModule)?.isMultiBookingsEnabled() == true && profileMembers.value.size > 1

    /**
     * Prefers the program of the last clicked session, then resolveProgramId, else empty.
     */
    fun getSelectedProgramId(): String = selectedSession?.programId ?: resolveProgramId().orEmpty()

    /**
     * Null until a list button is clicked. selectedSession is set only there, so later actions and
     * payment results refer to the last clicked session.
     */
    fun getSelectedEventId(): String? = selectedSession?.id

    fun getSelectedEventIdOrEmpty(): String = getSelectedEventId().orEmpty()

    /** Program from the launch options, the module, or the module's filters, in that order. */
    fun resolveProgramId(): String? {
        (launchOptions["programId"] as? String)?.takeIf { it.isNotBlank() }?.let { return it }
        (module as? SessionModule)?.programId?.takeIf { it.isNotBlank() }?.let { return it }
        // Filters are read as JSON. A missing program key gives an empty string from optString and
        // falls through to null, while filters whose program is p1 yield p1.
        module?.filters?.let { filterJson ->
            try {
                val programId = JSONObject(filterJson).optString("program")
                if (programId.isNotBlank()) return programId
            } catch (_: Exception) {
                // Malformed filters name no program.
            }
        }
        return null
    }

    /**
     * The loader turns off before the result is handled, so the success refresh below runs without
     * one.
     */
    private suspend fun runScheduleButtonAction(button: MFEventScheduleButtons) {
        _showLoader.value = true
        val result = repository.executeScheduleButtonAction(button, getSelectedEventId(), selectedProfileId.value)
        _showLoader.value = false
        result.onSuccess {
            // The success event is emitted before the refetch, and only when showSuccessAnimation
            // is true, not when it is null.
            if (button.showSuccessAnimation == true) listEventsFlow.emit(ShowBookingSuccessEvent)
            refreshSessionsWithLoader(false)
        }.onFailure { showError(it) }
    }

    private suspend fun showError(error: Throwable) {
        // The title is empty, and the message is empty when the error has none.
        listEventsFlow.emit(ShowInfoMessageEvent("", error.message.orEmpty(), AlertStatus.Error))
    }

    /** Filters sent with the events request: the program and the module's booking window. */
    private fun requestParams(): Map<String, Any> {
        // untilMidnightInDays is sent only for a SessionModule; otherwise the request carries at
        // most the program.
        val params = HashMap<String, Any>()
        resolveProgramId()?.let { params["program"] = it }
        (module as? SessionModule)?.let { params["untilMidnightInDays"] = it.untilMidnightDays }
        return params
    }

    /**
     * Rebuilds the calendar from today to the last day with a session and publishes it; keeps the
     * selected day when it is still in range, else selects the first day.
     */
    private fun applyCalendar() {
        // dayIdOf followed by dateOf drops the time of day, giving today's midnight to compare
        // with the midnights of other days.
        val today = dateOf(dayIdOf(Calendar.getInstance().time))
        // The largest id is the latest date, because yyyyMMdd numbers sort like dates.
        val lastDay = sessionsByDayId.keys.maxOrNull()
        // With no sessions, or only past ones, the calendar ends today; a last session before
        // today yields a single-day calendar.
        val end = lastDay?.let { dateOf(it) }?.takeIf { !it.before(today) } ?: today
        buildCalendarData(today, end)
        // No sessions at all gives the empty state and clears the selection, even though a one-day
        // calendar was built.
        if (calendarData.isEmpty() || sessionsByDayId.isEmpty()) {
            currentSessionsFlow.value = emptyList()
            stateFlow.value = SessionsEmptyState
            currentSelectedIdFlow.value = 0
            return
        }
        stateFlow.value = Success(calendarData.toList())
        val selected = currentSelectedIdFlow.value
        // A selection outside the new calendar, such as a day that has passed, is dropped.
        val inRange = calendarData.any { month -> month.days.any { it.id == selected } }
        // When sessions exist only on past days, today is the one calendar day. It is selected and
        // shows an empty list under Success.
        if (selected == 0 || !inRange) currentSelectedIdFlow.value = firstDayId
        currentSessionsFlow.value = sessionsByDayId[currentSelectedIdFlow.value] ?: emptyList()
    }

    /**
     * Members without a non-blank id or name are dropped, and every member gets the theme's brand
     * colour as avatar background.
     */
    private fun MFLinkedMemberItem.toMember(): ProfileSwitchMember? {
        val memberId = referencedUserId?.takeIf { it.isNotBlank() } ?: return null
        val memberName = referencedUserName?.takeIf { it.isNotBlank() } ?: return null
        return ProfileSwitchMember(
            id = memberId,
            initials = referencedUserInitials.orEmpty(),
            name = memberName,
            relationshipLabel = label.orEmpty(),
            avatarBackgroundColorArgb = ThemeManager.theme.primary.brand(),
            isSwitchEnabled = accountActive,
            isCurrentUser = isLoggedInUser,
        )
    }

    companion object {
        /** Java entry points of the suspend members, for the hand-written continuations. */
        @JvmStatic
        suspend fun fetchSessions(viewModel: SessionsViewModel) =
            viewModel.getSessions(showLoader = true, clearExisting = false)

        @JvmStatic
        suspend fun refreshSessionsWithLoader(viewModel: SessionsViewModel, showLoader: Boolean) =
            viewModel.refreshSessionsWithLoader(showLoader)

        @JvmStatic
        fun resolveProgramId(viewModel: SessionsViewModel): String? = viewModel.resolveProgramId()

        /**
         * Null gives 0, which getSessions filters out. Otherwise the result is year*10000 +
         * month*100 + day in the default time zone, with the month made 1-based.
         */
        private fun dayIdOf(date: Date?): Int {
            if (date == null) return 0
            val calendar = Calendar.getInstance().apply { time = date }
            return calendar.get(Calendar.YEAR) * 10000 +
                (calendar.get(Calendar.MONTH) + 1) * 100 +
                calendar.get(Calendar.DAY_OF_MONTH)
        }

        private fun monthIdOf(calendar: Calendar): Int =
            calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1

        /**
         * Inverse of dayIdOf: Y*10000 + 307 splits into year Y, month index 2 and day 7.
         */
        private fun dateOf(dayId: Int): Date =
            Calendar.getInstance().apply {
                // clear() zeroes every field, so the result is midnight in the default time zone
                // and carries no part of the current time.
                clear()
                set(dayId / 10000, (dayId / 100) % 100 - 1, dayId % 100)
            }.time
    }
}
