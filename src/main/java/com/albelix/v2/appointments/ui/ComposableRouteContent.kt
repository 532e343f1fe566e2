/*
 * Renders the body of a navigation destination and can be stored and invoked like a composable
 * route lambda, taking an animation scope, a back stack entry, a composer and change flags. The
 * constructor fixes the module, the route object, the nav controller, the callback and the arity.
 * Each call wraps Content in a composable lambda and runs it with the composer it was given.
 * Content reads arguments from the back stack entry, gets a view model scoped to that entry, and
 * passes both to one of three screens chosen by arity. Navigation callbacks are wrapped in
 * remember, so they keep their identity across recompositions while their keys stay equal.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.OpenSlotDetailAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.appointment.AppointmentTypeItem as AppointmentType
import com.google.gson.Gson
import com.albelix.module.Module
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentViewModelFactory
import com.albelix.v2.sessionDetail.SessionDetailScreen
import com.albelix.v2.sessionDetail.repository.SessionDetailRepositoryImpl
import com.albelix.v2.sessionDetail.repository.SessionPriceRepositoryImpl
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailBaseViewModel
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailViewModelFactory
import com.albelix.v2.sessions.ui.SessionActionHandler
import com.albelix.v2.sessions.ui.SessionsCallbacks
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.raldelor.ui.RaldeLorFiltersConfig
import com.albelix.v2.raldelor.ui.RaldeLorSlotList
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModelFactory
import com.mfa.httpclient.HttpClient
import androidx.navigation.NavHostController
import java.net.URLDecoder
import app.theme.ThemeManager
import app.trial.WelvaNorServiceItem

/**
 * route and callback are typed Any? and are cast only inside Content, so construction accepts any
 * pair; a mismatch with arity shows up at first composition, not here.
 */
class ComposableRouteContent(
    val module: Module,
    val route: Any?,
    val navController: NavHostController,
    val callback: Any?,
    val arity: Int
): (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        // Runs the composable content with the composer and change flags handed in by the caller
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> Content(entry) }
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        val compiled = content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
        // The caller's composer and flags pass through unchanged; the back stack entry is the only
        // value Content itself reads.
        compiled(p1, p2, p3, p4)
    }

    @Composable
    private fun Content(p2: NavBackStackEntry) {
        // arity picks which screen this route shows and fixes how route and callback are cast: 0
        // expects AppointmentFiltersConfig and a no-argument callback, 1 expects
        // SessionListActions and a MutableState<Boolean>, and any other value expects
        // RaldeLorFiltersConfig and a no-argument callback. A mismatched pair throws
        // ClassCastException.
        when(arity) {
            0 -> {
                val appointmentFilters = route as AppointmentFiltersConfig
                val lockedClick = callback as () -> Unit
                // When the argument is missing, the elvis return leaves Content early and nothing
                // is emitted for this entry. URL decoding turns percent escapes back into JSON,
                // for example %7B%7D becomes {}, before Gson reads it.
                val typeJson = p2.arguments?.getString("appointmentType")?.let {
                    URLDecoder.decode(it, "UTF-8")
                } ?: return

                // Gson matches JSON fields to AppointmentType by name, and malformed JSON makes
                // fromJson throw during composition.
                val type = Gson().fromJson(typeJson, AppointmentType::class.java)

                // Because the store owner is the back stack entry p2, recomposition and
                // configuration changes reuse one view model per destination instance until the
                // entry is popped. The factory runs only when that view model is first created.
                val apptBookingViewModel: AppointmentBookingViewModel =
                    viewModel(
                        viewModelStoreOwner = p2,
                        factory = AppointmentViewModelFactory(module)
                    )

                // numberOfDays from the filter config becomes the initial day id. Each action is
                // rebuilt only when one of its remember keys changes.
                AppointmentSlotListScreen(
                    viewModel = apptBookingViewModel,
                    appointmentType = type,
                    initialDayId = appointmentFilters.numberOfDays,
                    onBackClick = remember(navController, lockedClick) { PopOrFallbackAction(navController, lockedClick, 0) },
                    onSlotBook = remember(navController, type) { OpenSlotDetailAction(24, navController, type) },
                )
            }
            1 -> {
                val sessionListActions = route as SessionListActions
                // The caller owns this loading flag, and this branch writes it only inside the
                // effect below.
                val isLoading = callback as MutableState<Boolean>

                // 1. Extract Navigation Arguments
                val sessionId = p2.arguments?.getString("sessionId")?.let {
                    URLDecoder.decode(it, "UTF-8")
                } ?: return

                // Bundle.getBoolean returns false for an absent key, so the false default here
                // matters only when arguments itself is null. getString returns null for an absent
                // key, which the two string lines below turn into empty strings.
                val hideToolbarCartIcon = p2.arguments?.getBoolean("hideToolbarCartIcon") ?: false
                val bookingUserId = p2.arguments?.getString("bookingUserId") ?: ""
                val bookingUserInitials = p2.arguments?.getString("bookingUserInitials") ?: ""
                val fromMyBookings = p2.arguments?.getBoolean("fromMyBookings") ?: false

                // 2. Initialize Data Sources
                val priceRepository = remember(module) { SessionPriceRepositoryImpl(HttpClient.getInstance(null), module) }
                // Both repositories are keyed on module, so they survive recomposition and are
                // rebuilt only when the module changes. They feed the detail view model factory in
                // the last branch.
                val detailRepository = remember(module) { SessionDetailRepositoryImpl(module) }

                // 3. Sync with Shared ViewModel cache
                val sessionsListVersion by sessionListActions.sessionsListVersion.collectAsStateWithLifecycle()
                // The first composition reads the cache synchronously, so a session already in the
                // list shows at once instead of waiting for the effect. The state starts over when
                // sessionId changes.
                val sessionState = remember(sessionId) { mutableStateOf(sessionListActions.getSessionById(sessionId)) }
                val errorState = remember(sessionId) { mutableStateOf<String?>(null) }
                val bcButtonState = remember(sessionId) { mutableStateOf(false) }

                // 4. Re-resolve the session whenever the id or the list version changes
                LaunchedEffect(sessionId, sessionsListVersion) {
                    // The effect restarts on every version change, for example from 3 to 4 after a
                    // reload, and reads the cache again. A found session clears the shared loading
                    // flag and replaces the state. A missing one sets the flag and leaves
                    // sessionState at its last value.
                    val current = sessionListActions.getSessionById(sessionId)

                    if (current != null) {
                        isLoading.value = false
                        sessionState.value = current
                    } else {
                        // If we have NO data, we wait for the loader
                        isLoading.value = true
                    }
                }

                when {
                    // The cases are checked in order, so an error message takes precedence over
                    // any session. The effect never writes null into sessionState, so the spinner
                    // shows only until a session has been found for this id.
                    errorState.value != null -> {
                        val theme = ThemeManager.getTheme()
                        Box(
                            modifier = androidx.compose.ui.Modifier.fillMaxSize().padding(24.dp),
                            contentAlignment = androidx.compose.ui.Alignment.Center
                        ) {
                            // The branch condition guarantees a non-null message, which is drawn
                            // in the theme's primary text color.
                            Text(
                                text = errorState.value!!,
                                color = Color(theme.primary.textColor()),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    sessionState.value == null -> {
                        val theme = ThemeManager.getTheme()
                        Box(
                            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                            contentAlignment = androidx.compose.ui.Alignment.Center
                        ) {
                            CircularProgressIndicator(color = Color(theme.primary.accentColor()))
                        }
                    }

                    else -> {
                        val item = sessionState.value!!
                        // Putting the list version in the key means a version bump creates a new
                        // view model from the updated session, for example sessionDetail_abc_2 and
                        // then sessionDetail_abc_3. The earlier instance stays in the entry's
                        // store until that store is cleared.
                        val vmKey = "sessionDetail_${sessionId}_$sessionsListVersion"
                        // Remembered per sessionListActions, so the handler passed as
                        // onCartChanged keeps the same identity across recompositions.
                        val buttonWrapperOnClick = remember(sessionListActions) { SessionActionHandler(sessionListActions, 4) }
                        // Get the ViewModel
                        val baseVM: SessionDetailBaseViewModel = viewModel(
                            viewModelStoreOwner = p2,
                            key = vmKey,
                            factory = SessionDetailViewModelFactory(
                                sessionDetailsRepository = priceRepository,
                                bcRepository = detailRepository,
                                session = item,
                                module = module,
                                onCartChanged = buttonWrapperOnClick,
                                bcButtonsEnabled = bcButtonState.value
                            ),
                        )

                        // The screen gets the shared actions directly as well as through the view
                        // model's cart callback, along with the entry's saved state handle.
                        SessionDetailScreen(
                            navController = navController,
                            viewModel = baseVM,
                            sessionActions = sessionListActions,
                            hideToolbarCartIcon = hideToolbarCartIcon,
                            bookingUserId = bookingUserId,
                            bookingUserInitials = bookingUserInitials,
                            savedStateHandle = p2.savedStateHandle,
                            fromMyBookings = fromMyBookings,
                        )
                    }
                }
            }
            else -> {
                val filters = route as RaldeLorFiltersConfig
                val lockedClick = callback as () -> Unit
                // Like the arity 0 branch: a missing service argument ends Content early, and a
                // present one is URL-decoded before parsing.
                val serviceJson = p2.arguments?.getString("service")?.let {
                    URLDecoder.decode(it, "UTF-8")
                } ?: return

                // Malformed service JSON makes fromJson throw during composition.
                val service = Gson().fromJson(serviceJson, WelvaNorServiceItem::class.java)

                // No key is given, so each back stack entry holds one RaldeLorViewModel, built by
                // the factory on first request.
                val viewModel: RaldeLorViewModel =
                    viewModel(
                        viewModelStoreOwner = p2,
                        factory = RaldeLorViewModelFactory(module)
                    )

                // numberOfDays becomes startDay. The back and selection actions are remembered on
                // their keys, so they are rebuilt only when the nav controller, the callback or
                // the service changes.
                RaldeLorSlotList(
                    viewModel = viewModel,
                    service = service,
                    startDay = filters.numberOfDays,
                    onBack = remember(navController, lockedClick) { PopOrFallbackAction(navController, lockedClick, 1) },
                    onSlotSelected = remember(navController, service) { SessionsCallbacks(1, navController, service) },
                )
            }
        }
    }
}
