/*
 * Builds the navigation graph for the sessions flow: a session list, a cart, and a session detail
 * route keyed by session id. A deep-link id, if present, picks the start destination. It is also
 * kept in remembered state, so the detail route's first fetch can use it instead of the route
 * argument. The detail route resolves its session from the view model's cache or else from
 * SessionDetailRepositoryImpl, showing a spinner or an error text in the meantime. It then hands
 * the session to a SessionSingleItemAdapter that drives the detail screen.
 */
@file:JvmName("SessionsNavGraphKt")
package com.albelix.v2.sessions.ui

import android.util.Base64
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.albelix.module.Module
import com.albelix.module.SessionModule
import com.albelix.v2.sessionDetail.repository.SessionDetailRepositoryImpl
import com.albelix.v2.sessions.model.ContentItemAction
import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.viewmodel.SessionListActions
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.text.Charsets
import org.json.JSONObject

@Composable
fun SessionsNavGraph(
    navController: NavHostController,
    viewModel: SessionListActions,
    module: Module,
    articleIdFromDeepLink: String? = null,
) {
    // Null when the module is not a SessionModule; the detail adapter then gets no session
    // template.
    val sessionModule = module as? SessionModule
    val deepLinkArticleId = articleIdFromDeepLink?.takeIf { it.isNotBlank() }
    // Holds the raw, undecoded deep-link id and is remembered so it survives recomposition.
    // handleSessionClick also sets it, and the detail route clears it once used.
    val pendingDeepLinkArticleId = remember { mutableStateOf(deepLinkArticleId) }
    // The deep-link id may be a Base64-encoded JSON object carrying the real id.
    val startDestination = if (deepLinkArticleId != null) {
        "sessionDetail/${
            URLEncoder.encode(
                decodeSessionId(Base64.DEFAULT, deepLinkArticleId)
                    ?: decodeSessionId(Base64.URL_SAFE or Base64.NO_WRAP, deepLinkArticleId)
                    ?: deepLinkArticleId,
                StandardCharsets.UTF_8.toString(),
            )
        }"
    } else {
        "session_list"
    }
    // The start route carries the decoded id, URL-encoded as UTF-8 so characters such as '/' or
    // spaces cannot break the route pattern. Standard Base64 is tried first, then URL-safe Base64
    // without line wraps, and the raw id is the last fallback.
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        composable("session_list") {
            // In the list, add-to-basket runs the item's repeat action, and membership-needed taps
            // do nothing.
            SessionListScreen(
                viewModel = viewModel,
                onAddToBasket = { it.repeatButtonTapped() },
                onBackPressed = { viewModel.backPressed() },
                onTrialSessionClick = { s ->
                    handleSessionClick(
                        navController,
                        s,
                        viewModel,
                        module,
                        sessionModule,
                        pendingDeepLinkArticleId,
                    )
                },
                onMembershipNeededClick = {},
            )
        }
        // The content is built by cartDestination from the same controller, module and view model.
        composable("cart", content = cartDestination(navController, module, viewModel))
        composable(
            route = "sessionDetail/{sessionId}",
            arguments = listOf(
                navArgument("sessionId") { type = NavType.StringType },
            ),
        ) { backStackEntry ->
            val sessionId = backStackEntry.arguments?.getString("sessionId")
            // Per-entry state: the resolved session, whether the repository already loaded full
            // details, and an error message that takes priority over everything else.
            val resolvedSession = remember { mutableStateOf<SessionListItemPresentable?>(null) }
            val sessionFetchedByNav = remember { mutableStateOf(false) }
            val resolveError = remember { mutableStateOf<String?>(null) }
            // One repository per back-stack entry, kept across recompositions.
            val bcRepository = remember { SessionDetailRepositoryImpl() }

            val session = resolvedSession.value

            // Runs again whenever the route's sessionId changes, so the error and the fetched flag
            // are reset first.
            LaunchedEffect(sessionId) {
                resolveError.value = null
                sessionFetchedByNav.value = false

                // A session the view model already holds is shown without any repository call.
                val cached = viewModel.getSessionById(sessionId!!)
                val initial = cached
                if (initial != null) {
                    resolvedSession.value = initial
                    return@LaunchedEffect
                }

                val currentModule = module
                // GS2_LIST modules never fall back to the repository, so a cache miss ends in the
                // error text.
                if (currentModule.type == Module.ModuleType.GS2_LIST) {
                    resolvedSession.value = null
                    resolveError.value = "Session not found"
                    return@LaunchedEffect
                }

                // The pending id is consumed once: the first fetch after a deep link or list tap
                // uses it, and clearing it makes later fetches use the route argument. For
                // example, a deep-link id still in Base64 is sent raw here, while the route holds
                // its decoded form.
                val deepLinkId = pendingDeepLinkArticleId.value ?: sessionId
                if (pendingDeepLinkArticleId.value != null) {
                    pendingDeepLinkArticleId.value = null
                }
                val result = bcRepository.fetchSessionDetail(deepLinkId)
                result.onSuccess { detail ->
                    resolvedSession.value = detail
                    // Marks the full details as already loaded, so the adapter's own fetch below
                    // is skipped.
                    sessionFetchedByNav.value = true
                }
                result.onFailure { e ->
                    resolvedSession.value = null
                    resolveError.value = e.message ?: "Failed to load session"
                }
            }

            // The error is checked before the null session, so a failed load shows text rather
            // than an endless spinner.
            if (resolveError.value != null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(resolveError.value!!)
                }
                return@composable
            }
            if (session == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                return@composable
            }

            // Holder filled by also(), so the add-to-basket lambda, created before the adapter
            // exists, can read the adapter's session at tap time.
            var singleSessionAdapterRef: SessionSingleItemAdapter? = null
            // Has no keys, so the adapter is built once per entry from the first non-null session
            // and is not rebuilt if resolvedSession later changes.
            val singleSessionAdapter = androidx.compose.runtime.remember {
                SessionSingleItemAdapter(
                    session = session,
                    type = sessionModule?.sessionTemplate,
                    onItemAction = { navController.popBackStack() },
                    onAddToBasket = {
                        // the cart reads the program id from this entry's handle, as the session detail's OpenCart leaves it
                        backStackEntry.savedStateHandle["cart_program_id"] = singleSessionAdapterRef?.session?.programId
                        navController.navigate("cart")
                    },
                ).also { singleSessionAdapterRef = it }
            }

            // When the session came from the view model cache rather than the repository, the
            // adapter loads full details itself, once per sessionId.
            if (!sessionFetchedByNav.value) {
                LaunchedEffect(sessionId) {
                    singleSessionAdapter.fetchSessionDetails()
                }
            }

            // Shows the adapter's session rather than resolvedSession; the basket and book buttons
            // go to the adapter's own handlers.
            SessionListItemScreen(
                session = singleSessionAdapter.session,
                onAddToBasketClick = { singleSessionAdapter.addToBasketTapped() },
                onBookNowClick = { singleSessionAdapter.repeatButtonTapped() },
                onBackPressed = { navController.popBackStack() },
            )
        }
    }
}

private fun handleSessionClick(
    navController: NavHostController,
    session: SessionListItemPresentable,
    viewModel: SessionListActions,
    module: Module,
    sessionModule: SessionModule?,
    pendingDeepLinkArticleId: MutableState<String?>,
) {
    // Only detail-view items navigate, and they set the pending id first so the detail route
    // fetches by that id; an item with a null id does nothing.
    when (session.sessionListItemActionType) {
        ContentItemAction.SESSION_DETAIL_VIEW -> {
            val id = session.sessionId
            if (id != null) {
                pendingDeepLinkArticleId.value = id
                navController.navigate("sessionDetail/${id}")
            }
        }
        else -> {
            // Membership-needed items are ignored; every other action type runs the item's default
            // action.
            if (session.sessionListItemActionType != ContentItemAction.MEMBERSHIP_NEEDED) {
                session.defaultAction()
            }
        }
    }
}

/**
 * Decodes encodedSessionId as Base64 with the given flags and, if the UTF-8 text is a JSON object,
 * returns its non-blank "id" field; for example, a Base64 encoding of {"id":"42"} gives "42".
 * Non-JSON text, a missing or blank id, or any decode or parse exception gives null, so callers
 * can try other flags or fall back to the raw value.
 */
fun decodeSessionId(flags: Int, encodedSessionId: String): String? {
    return try {
        val decoded = Base64.decode(encodedSessionId, flags).toString(Charsets.UTF_8).trim()
        if (decoded.startsWith("{")) {
            JSONObject(decoded).optString("id").takeIf { it.isNotBlank() }
        } else {
            null
        }
    } catch (_: Exception) {
        null
    }
}
