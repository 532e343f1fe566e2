/*
 * Packs many unrelated click handlers, effects and callbacks into one function object. Each
 * instance captures an integer kind plus a target and an arg. invoke() casts both to the types
 * that kind expects and performs that one action: UI callbacks, view-model calls, navigation,
 * coroutine launches, serial descriptor building, a back stack push, a login failure path or
 * HTTP/2 listener notifications. Kinds 24, 25 and 26 return what they compute, and the others
 * return Unit. The creator must pair each kind with matching target and arg types, since a
 * mismatch throws ClassCastException on invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.albelix.mfmodules.presentation.ui

import androidx.compose.runtime.MutableIntState
import com.albelix.v2.fitness.challengeDetail.ViewModelRefreshCoroutine
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavigatorState
import app.appointment.AppointmentDetailResult
import app.appointment.AppointmentSlotItem as AppointmentSlot
import app.clerk.ClerkAuthCoordinator
import app.clerk.LoginFailedOutcome
import app.clerk.LoginFailedState
import app.clerk.LoginOutcome
import com.albelix.v2.appointments.viewmodel.AppointmentBookingConfirmAlert
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.fitness.challengeDetail.ViewModelRefreshCoroutine
import com.albelix.v2.fitness.challengeDetail.vm.ChallengeDetailViewModel
import com.albelix.v2.fitness.challenges.vm.ChallengesViewModel
import com.albelix.v2.login.viewmodel.EmailViewModel
import com.albelix.v2.memberShip.ui.FetchMembershipCardEffect
import com.albelix.v2.memberShip.viewmodel.MembershipViewModel
import com.albelix.v2.mybookings.ui.BookingsTab
import com.albelix.v2.nps.vm.NPSUiState as NpsUiState
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.ui.markSessionsEventsCacheCleared
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.SessionsViewModel
import com.albelix.v2.sessions.viewmodel.ShowScheduleButtonAlertEvent
import com.albelix.v2.raldelor.viewmodel.Gender
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import app.explore.ExploreChallengeWidgetItem
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import fitness.nav.NavActions
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import app.pushsettings.PushSettingsOption
import app.trial.WelvaNorDetailResult
import app.trial.WelvaNorSlotItem

/**
 * Zero-argument action that runs one of several captured callbacks, selected by [kind],
 * against the captured [target] and [arg].
 */
class DispatchingAction(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : () -> Any? {
    /**
     * Needed because buildSerialDescriptor in kind 25 is internal serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Used as a statement: value-producing branches return early, and every other branch falls
        // through to the final Unit.
        when (kind) {
            // Forwards arg to the captured callback; kinds 4, 11, 19 and 21 follow the same
            // pattern with other argument types.
            0 -> { @Suppress("UNCHECKED_CAST") (target as (PushSettingsOption) -> Unit)(arg as PushSettingsOption) }
            1 -> {
                (target as AppointmentDetailViewModel).onScheduleActionClick(arg as AppointmentDetailResult)
            }
            // The sheet's result is read when the action runs, not when it was created; if the
            // sheet holds null, nothing is scheduled.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val sheetState = target as MutableState<AppointmentDetailResult?>
                val viewModel = arg as AppointmentDetailViewModel
                sheetState.value?.let { viewModel.onScheduleActionClick(it) }
            }
            // Only the alert's button is handed on, not the whole alert.
            3 -> {
                val viewModel = target as AppointmentBookingViewModel
                val booking = arg as AppointmentBookingConfirmAlert
                viewModel.onConfirmBookingAction(booking.button)
            }
            // The slot may be null here, unlike kind 5, whose cast requires a non-null slot.
            4 -> { @Suppress("UNCHECKED_CAST") (target as (AppointmentSlot?) -> Unit)(arg as AppointmentSlot?) }
            5 -> {
                (target as AppointmentBookingViewModel)
                    .onBookButtonClicked(arg as AppointmentSlot)
            }
            // Hides the leaderboard before resetting its view-model state.
            6 -> {
                val viewModel = target as ChallengeDetailViewModel
                @Suppress("UNCHECKED_CAST")
                val showLeaderboard = arg as MutableState<Boolean>
                showLeaderboard.value = false
                viewModel.resetLeaderboard()
            }
            // The refresh runs in a new coroutine of the captured scope, so invoke returns at once
            // and the work is cancelled along with that scope.
            7 -> {
                val scope = target as CoroutineScope
                val viewModel = arg as ChallengeDetailViewModel
                scope.launch { viewModel.ViewModelRefreshCoroutine() }
            }
            8 -> {
                (target as ChallengesViewModel).load(arg as String)
            }
            // A null keyboard controller just skips hiding; an OTP is requested only when
            // validateEmail(true) returns true.
            9 -> {
                val fm = target as SoftwareKeyboardController?
                val viewModel = arg as EmailViewModel
                fm?.hide()
                if (viewModel.validateEmail(true)) viewModel.requestOtp()
            }
            // Like kind 7, the work is launched in the captured scope rather than run inline.
            10 -> {
                val scope = target as CoroutineScope
                val membershipViewModel = arg as MembershipViewModel
                scope.launch {
                    FetchMembershipCardEffect(membershipViewModel)
                }
            }
            11 -> { @Suppress("UNCHECKED_CAST") (target as (BookingsTab) -> Unit)(arg as BookingsTab) }
            // Passes the inverse of isAnonymous: isAnonymous false means the callback receives
            // true.
            12 -> { @Suppress("UNCHECKED_CAST") (target as (Boolean) -> Unit)(!(arg as NpsUiState).isAnonymous) }
            // Accepts the waiver first, then closes the dialog by clearing its state to null.
            13 -> {
                val viewModel = target as SessionDetailActions
                @Suppress("UNCHECKED_CAST")
                val showWaiverDialog = arg as MutableState<Any?>
                viewModel.onWaiverAccepted()
                showWaiverDialog.value = null
            }
            // Acts only while the current entry is at least RESUMED, so taps during a transition
            // are ignored. If the list is active, the previous entry gets the reload flag. When
            // nothing can be popped, it navigates to "session_list" with NavActions(navController,
            // 4) and sets the flag on the newly current entry instead.
            14 -> {
                val navController = target as NavHostController
                @Suppress("UNCHECKED_CAST")
                val isSessionListActive = arg as State<Boolean>
                if (navController.currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                    if (isSessionListActive.value) {
                        navController.previousBackStackEntry?.savedStateHandle?.set("sessions_should_reload", true)
                    }
                    // A false result means nothing was popped, so this falls back to navigating
                    // forward.
                    if (!navController.popBackStack()) {
                        navController.navigate("session_list", NavActions(navController, 4))
                        if (isSessionListActive.value) {
                            navController.currentBackStackEntry?.savedStateHandle?.set("sessions_should_reload", true)
                        }
                    }
                }
            }
            15 -> {
                val viewModel = target as SessionListActions
                val event = arg as ShowScheduleButtonAlertEvent
                viewModel.onConfirmScheduleButtonAction(event.button)
            }
            // The previous entry is always flagged for reload; the events cache is cleared only
            // when the actions object is a SessionsViewModel.
            16 -> {
                val navController = target as NavHostController
                val scheduleViewModel = arg as SessionListActions
                navController.previousBackStackEntry?.savedStateHandle?.set("sessions_should_reload", true)
                if (scheduleViewModel is SessionsViewModel) {
                    navController.markSessionsEventsCacheCleared()
                }
            }
            // The route is built from the session id: id 42 gives "sessionDetail/42".
            17 -> {
                val nav = target as NavController
                val session = arg as SessionListItemPresentable
                nav.navigate("sessionDetail/${session.id}")
            }
            // Same pattern as kind 2, but for this view model, which also takes a null second
            // argument.
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val sheetState = target as MutableState<WelvaNorDetailResult?>
                val viewModel = arg as WelvaNorViewModel
                sheetState.value?.let { viewModel.onScheduleActionClick(it, null) }
            }
            19 -> { @Suppress("UNCHECKED_CAST") (target as (Gender) -> Unit)(arg as Gender) }
            // The order matters: state is reset and the flag is set to true before lead creation
            // starts, so the flag is already true once the call begins.
            20 -> {
                val viewModel = target as WelvaNorLeadViewModel
                @Suppress("UNCHECKED_CAST")
                val showTimeSlotsOnContinue = arg as MutableState<Boolean>
                viewModel.resetContinueApiState()
                showTimeSlotsOnContinue.value = true
                viewModel.createLeadAndLogin()
            }
            21 -> { @Suppress("UNCHECKED_CAST") (target as (WelvaNorSlotItem) -> Unit)(arg as WelvaNorSlotItem) }
            // Items must be non-empty, because size 0 makes the remainder throw
            // ArithmeticException. Example: index 2 with 3 items gives (2 + 1) % 3 = 0.
            22 -> {
                val itemIndex = target as MutableIntState
                val items = arg as Array<*>
                // Advance to the next item, wrapping around at the end.
                itemIndex.intValue = (itemIndex.intValue + 1) % items.size
            }
            // A null challenge id reaches the callback as an empty string.
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val callBack = target as (id: String) -> Unit
                val challengeItem = arg as ExploreChallengeWidgetItem
                val challengeItemId = challengeItem.id ?: ""
                callBack(challengeItemId)
            }
            // Returns the serializer's descriptor instead of Unit.
            24 -> return (target as KSerializer<*>).descriptor
            // Builds a sealed polymorphic descriptor named by target; its contents come from
            // applying the builder returned by coil3.u_2(serializer, 11).
            25 -> {
                val serialName = target as String
                val serializer = arg as KSerializer<*>
                return buildSerialDescriptor(serialName, PolymorphicKind.SEALED) { coil3.u_2(serializer, 11)(this) }
            }
            // Returns whatever the push returns.
            26 -> return (target as NavigatorState).push(arg as NavBackStackEntry)
            // The outcome must be a LoginFailedOutcome, otherwise the cast throws; its error is
            // wrapped in LoginFailedState to finish the session.
            27 -> {
                val coordinator = target as ClerkAuthCoordinator
                val outcome = arg as LoginOutcome
                coordinator.finishSession(LoginFailedState((outcome as LoginFailedOutcome).error))
            }
            // An IOException from the listener is logged at level 4 with the connection name, and
            // the stream is closed with PROTOCOL_ERROR. Other exception types propagate to the
            // caller.
            28 -> {
                val connection = target as Http2Connection
                val stream = arg as Http2Stream
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                        // Failures while closing the stream are ignored.
                    }
                }
            }
            else -> {
                // Reached by every kind outside 0–28. The Settings are read from the ref's element
                // when invoke runs, so an assignment made to the ref before then is seen.
                val connection = target as Http2Connection
                val settingsRef = arg as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, settingsRef.element as Settings)
            }
        }
        // Shared result for every branch that did not return its own value.
        return Unit
    }

}
