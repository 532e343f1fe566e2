/*
 * Registers two navigation destinations, a cart screen and a session detail screen, and both share
 * the caller's SessionsViewModel so that cart or booking changes call refreshActiveBookings on it.
 * The detail destination reads its route arguments and resolves the session, either from the
 * SessionsViewModel's in-memory list or by fetching it. Depending on the result it shows an error
 * text, a spinner or the detail screen. The detail ViewModel is only created once a session is
 * available, and it is keyed by session id and list version.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.albelix.module.Module
import com.albelix.v2.cart.repository.CartRepositoryImpl
import com.albelix.v2.cart.ui.CartScreen
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.cart.viewmodel.CartViewModelFactory
import com.albelix.v2.sessionDetail.SessionDetailScreen
import com.albelix.v2.sessionDetail.repository.SessionDetailRepositoryImpl
import com.albelix.v2.sessionDetail.repository.SessionPriceRepositoryImpl
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailBaseViewModel
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailViewModelFactory
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.SessionsViewModel
import com.mfa.httpclient.HttpClient
import java.net.URLDecoder
import kotlin.coroutines.cancellation.CancellationException
import app.theme.ThemeManager

fun NavGraphBuilder.cartDestination(
    navController: NavHostController,
    module: Module,
    sessionsViewModel: SessionsViewModel
) {
    // The program id comes from the previous back stack entry's savedStateHandle, so the opening
    // screen must store "cart_program_id" there before navigating. If it did not, or if there is
    // no previous entry, programId is null and is passed on as null.
    composable(route = Screen.Cart.route) {
        // Program id handed over by the screen that opened the cart.
        val programId = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("cart_program_id")
        val cartRepository = CartRepositoryImpl(module)
        // Keying remember on sessionsViewModel keeps the same lambda instances across
        // recompositions for as long as that ViewModel stays the same.
        val onCartChanged: (Any?) -> Unit = remember(sessionsViewModel) {
            { _: Any? -> sessionsViewModel.refreshActiveBookings() }
        }
        val onBack: () -> Unit = remember(navController) {
            { navController.popBackStack() }
        }
        val onBookingCompleted: () -> Unit = remember(sessionsViewModel) {
            { sessionsViewModel.refreshActiveBookings() }
        }
        // Scoping to the cart's back stack entry ties the CartViewModel's lifetime to that entry.
        // The factory is only used when no ViewModel exists yet, so values passed on later
        // recompositions are ignored.
        val cartViewModel: CartViewModel = viewModel(
            viewModelStoreOwner = it,
            factory = CartViewModelFactory(
                cartRepository,
                module,
                programId,
                onCartChanged,
                onBack,
                onBookingCompleted
            )
        )
        CartScreen(navController, cartViewModel)
    }
}

fun NavGraphBuilder.sessionDetailDestination(
    navController: NavHostController,
    module: Module,
    sessionsViewModel: SessionsViewModel
) {
    // Only sessionId is required; the other three arguments fall back to false or an empty string
    // when the route omits them.
    composable(
        route = Screen.SessionDetail.route,
        arguments = listOf(
            navArgument("sessionId") { type = NavType.StringType },
            navArgument("hideToolbarCartIcon") {
                type = NavType.BoolType
                defaultValue = false
            },
            navArgument("bookingUserId") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("bookingUserInitials") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) { backStackEntry ->
        val encodedSessionId = backStackEntry.arguments?.getString("sessionId") ?: return@composable
        // The id arrives URL-encoded in the route, so "a%2Fb" becomes "a/b" before it is used for
        // cache lookups and fetches.
        val sessionId = URLDecoder.decode(encodedSessionId, "UTF-8")
        val hideToolbarCartIcon = backStackEntry.arguments?.getBoolean("hideToolbarCartIcon") ?: false
        val bookingUserId = backStackEntry.arguments?.getString("bookingUserId") ?: ""
        val bookingUserInitials = backStackEntry.arguments?.getString("bookingUserInitials") ?: ""

        // Remembering per module lets recompositions reuse the same repository instances that are
        // handed to the detail ViewModel factory.
        val priceRepository = remember(module) {
            SessionPriceRepositoryImpl(
                HttpClient.getInstance(null),
                module
            )
        }

        val detailRepository = remember(module) {
            SessionDetailRepositoryImpl(module)
        }

        // Each new version reruns the resolution effect below and also changes the ViewModel key,
        // so a newer sessions list leads to a fresh detail ViewModel.
        val sessionsListVersion by sessionsViewModel.sessionsListVersion
            .collectAsStateWithLifecycle()

        // Session shown on screen; starts from the ViewModel's in-memory list and
        // may be replaced by the resolution effect below.
        val resolvedSession = remember(sessionId) {
            mutableStateOf<SessionListItemPresentable?>(sessionsViewModel.getSessionById(sessionId))
        }
        // The loading and error state are keyed on sessionId, so both reset to false and null when
        // a different session is opened.
        val isLoadingSession = remember(sessionId) { mutableStateOf(false) }
        val errorMessage = remember(sessionId) { mutableStateOf<String?>(null) }

        // Resolves the session: uses the cached entry, fetches it from the backend, or surfaces an error.
        // The ViewModel itself is created in the composable path below, not in this effect.
        LaunchedEffect(sessionId, sessionsListVersion) {
            // 1. Cache fast-path: if the VM already holds this session, use it directly.
            val cached = sessionsViewModel.getSessionById(sessionId)
            // A cached entry is used directly only when it needs no backfill. Otherwise it is
            // fetched again, and if it was the initial value of resolvedSession it stays on screen
            // during the fetch.
            if (cached != null && !com.albelix.v2.sessionDetail.util.needsFullSessionBackfill(cached)) {
                resolvedSession.value = cached
                return@LaunchedEffect
            }

            // 2. Cache miss — fetch full session from backend.
            isLoadingSession.value = true
            try {
                val result = sessionsViewModel.fetchAndCacheSession(sessionId)
                when {
                    result.isSuccess -> {
                        // After a successful fetch the cache is read again, and the fetched result
                        // is merged onto that cached entry instead of replacing it.
                        val cachedAfter = sessionsViewModel.getSessionById(sessionId)
                        val stub = result.getOrNull()
                        val enriched = if (cachedAfter != null) {
                            // Take the fetched sessionType; keep the cached locationName
                            // unless the fetched one is a real location.
                            val truncated = if (stub != null && !stub.sessionType.isNullOrBlank()) {
                                cachedAfter.copy(sessionType = stub.sessionType)
                            } else {
                                cachedAfter
                            }
                            // For example, with a cached locationName of "Hall A", a fetched
                            // "spots_available" keeps "Hall A", while a fetched "Studio 2"
                            // replaces it. A non-blank fetched sessionType such as "Yoga" always
                            // replaces the cached one.
                            if (stub != null &&
                                !stub.locationName.isNullOrBlank() &&
                                !stub.locationName.equals("spots_available", ignoreCase = true)
                            ) {
                                truncated.copy(locationName = stub.locationName)
                            } else {
                                truncated
                            }
                        } else {
                            // When there is no cache entry after the fetch, the fetched result is
                            // used as is. If that result is null, resolvedSession stays null and
                            // the spinner remains.
                            stub
                        }
                        resolvedSession.value = enriched
                    }
                    else -> {
                        errorMessage.value = "Unable to load session. Please try again."
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled coroutine is not caught by the
                // general Exception handler and shown as an error. The coroutine is cancelled when
                // sessionId or the version changes or the destination leaves composition.
                throw e
            } catch (e: Exception) {
                errorMessage.value = e.message ?: "Unknown error"
            } finally {
                // The loading flag is cleared on every exit path, including cancellation and
                // failures.
                isLoadingSession.value = false
            }
        }

        // An error takes precedence even when resolvedSession already holds a session. The effect
        // never clears the error; it only resets when sessionId changes.
        if (errorMessage.value != null) {
            val theme = ThemeManager.theme
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = errorMessage.value!!,
                    color = Color(theme.primary.textColor()),
                    textAlign = TextAlign.Center
                )
            }
        } else if (resolvedSession.value == null) {
            // The spinner shows while no session is resolved, both before the first fetch
            // completes and while the cache lookup finds nothing.
            val theme = ThemeManager.theme
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(theme.primary.accentColor()))
            }
        } else {
            val session = resolvedSession.value!!
            // For example, sessionId "abc" at list version 3 gives "sessionDetail_abc_3", so a
            // version bump makes viewModel create a new instance under a new key in the same
            // store.
            val sessionKey = "sessionDetail_${sessionId}_${sessionsListVersion}"
            val cartRefreshCallback: (Any?) -> Unit = remember(sessionsViewModel) {
                { _: Any? -> sessionsViewModel.refreshActiveBookings() }
            }
            // The factory captures the session and the isLoadingSession value as they are when
            // this key's ViewModel is first created. Later changes reach it only through a new
            // key.
            val sessionDetailViewModel: SessionDetailBaseViewModel = viewModel(
                viewModelStoreOwner = backStackEntry,
                key = sessionKey,
                factory = SessionDetailViewModelFactory(
                    priceRepository,
                    detailRepository,
                    session,
                    module,
                    cartRefreshCallback,
                    isLoadingSession.value
                )
            )
            // This entry's savedStateHandle is passed along so the detail screen can exchange
            // values with other destinations through the back stack.
            SessionDetailScreen(
                navController = navController,
                viewModel = sessionDetailViewModel,
                sessionsViewModel = sessionsViewModel,
                hideToolbarCartIcon = hideToolbarCartIcon,
                bookingUserId = bookingUserId,
                bookingUserInitials = bookingUserInitials,
                savedStateHandle = backStackEntry.savedStateHandle,
                true
            )
        }
    }
}
