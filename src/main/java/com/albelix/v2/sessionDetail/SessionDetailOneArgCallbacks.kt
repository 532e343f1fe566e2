/*
 * A single class that serves as several different single-argument callbacks, chosen by kind. The
 * kinds are a schedule-button tap, a tap on the consent text's links, the trial-offer detail's
 * action, a navigator's per-entry navigation, an image painter's state transform and an image
 * state listener; any other kind adds highlight items to a lazy list. The three captured values
 * are untyped and cast per kind, so whoever creates one must pair each kind with matching values.
 * Every kind returns Unit, except navigation, which returns the resulting back stack entry or
 * null, and the painter transform, which returns a state.
 */
package com.albelix.v2.sessionDetail

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

import coil3.compose.AsyncImagePainter
import coil3.request.NullRequestDataException

import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.spotbooking.IndexedItemLambda
import com.albelix.v2.cart.ui.CartListItemLambda
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState
import com.albelix.v2.raldelor.ui.dateFormatter
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import com.albelix.webview.ProfileWebViewActivity

import app.config.AppConfig
import repository.UserRepository
import app.trial.WelvaNorDetailNavArgs
import app.trial.WelvaNorDetailResult
import app.trial.WelvaNorLeadNavArgs

import java.time.format.DateTimeFormatter

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [first], [second] and [third]
 * hold the values captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class SessionDetailOneArgCallbacks(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each kind casts first, second, third and arg to fixed types. Passing values of other types
     * for a kind throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 5 have fixed meanings; every other value, negatives included, takes the lazy
        // list branch.
        when (kind) {
            0 -> {
                val sessionDetailActions = first as SessionDetailActions
                // uiState.value is read at tap time, so the check uses the latest state rather
                // than the state at the time the callback was built.
                val uiState = second as State<SessionDetailsUiState>
                val enabledState = third as MutableState<Boolean>
                val button = arg as MFEventScheduleButtons
                // The enabled flag is cleared before dispatch, so bottom actions turn off
                // immediately. Taps while the UI state says actions are disabled are ignored.
                if (uiState.value.bottomActionsEnabled) {
                    enabledState.value = false
                    sessionDetailActions.onScheduleButtonClicked(button)
                }
                return Unit
            }
            1 -> {
                // Consent text taps: the annotated text, a context for starting activities and the
                // latest stored text layout are captured.
                val annotatedString = first as AnnotatedString
                val context = second as Context
                val layoutResultState = third as MutableState<TextLayoutResult?>
                val tapOffset = arg as Offset
                val formatter: DateTimeFormatter = dateFormatter
                val layoutResult = layoutResultState.value
                // Taps before the first text layout is stored do nothing, because no character
                // offset can be resolved.
                if (layoutResult != null) {
                    // The tap point becomes the nearest character index in the laid-out text, and
                    // each lookup uses that one index as both start and end, so only a tag whose
                    // range covers it counts; text carrying neither tag opens nothing.
                    val position = layoutResult.getOffsetForPosition(tapOffset)
                    // The privacy annotation is checked first, so a position tagged with both
                    // opens only the privacy policy.
                    if (annotatedString.getStringAnnotations("privacy", position, position).isNotEmpty()) {
                        // The URL is read from AppConfig on every tap, and the page title comes
                        // from localized string resources.
                        val privacyPolicyUrl = AppConfig.getPrivacyPolicyUrl()
                        val intent = Intent(context, ProfileWebViewActivity::class.java)
                        intent.putExtra("web_url", privacyPolicyUrl)
                        intent.putExtra("web_name", context.getString(R.string.SET_PRIVACY_POLICY_TITLE))
                        context.startActivity(intent)
                    } else if (annotatedString.getStringAnnotations("terms", position, position).isNotEmpty()) {
                        val legalInfoUrl = AppConfig.getLegalInfoUrl()
                        val intent = Intent(context, ProfileWebViewActivity::class.java)
                        intent.putExtra("web_url", legalInfoUrl)
                        intent.putExtra("web_name", context.getString(R.string.SET_LEGAL_INFO_TITLE))
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            2 -> {
                val welvaNorViewModel = first as WelvaNorViewModel
                val navArgs = second as WelvaNorDetailNavArgs
                val navController = third as NavHostController
                // The external user check below runs on each tap, not when the callback was built.
                val detail = arg as WelvaNorDetailResult
                // An existing external user goes straight to the schedule action. Otherwise the
                // lead form is opened with the nav args serialised as URL-encoded JSON in the
                // route.
                if (UserRepository.getFirstExternalUserForCurrentAccount() != null) {
                    welvaNorViewModel.onScheduleActionClick(detail, null)
                } else {
                    val id = navArgs.id
                    val serviceId = navArgs.serviceId
                    // Falls back to the service id when no usable trial offer config id is set
                    val welvaNorConfigId = navArgs.welvaNorConfigId?.takeIf { it.isNotBlank() } ?: navArgs.serviceId
                    val serviceType = navArgs.serviceType
                    val leadArgs = WelvaNorLeadNavArgs(id, serviceId, welvaNorConfigId, serviceType)
                    // Gson leaves null fields out of the JSON by default, and Uri.encode escapes
                    // its braces, quotes and slashes, so the whole object stays a single route
                    // segment.
                    navController.navigate("trial_offer_lead/" + android.net.Uri.encode(Gson().toJson(leadArgs)))
                }
                return Unit
            }
            3 -> {
                // Navigates one back stack entry; navOptions and extras may be null and are the
                // same for every entry this callback handles.
                val navigator = first as Navigator<NavDestination>
                val navOptions = second as NavOptions?
                val extras = third as Navigator.Extras?
                val backStackEntry = arg as NavBackStackEntry
                // Starts null and is set only on the two paths below where the navigator did
                // navigate.
                var result: NavBackStackEntry? = null
                val destination: NavDestination? = backStackEntry.destination
                if (destination != null) {
                    // The entry's own arguments, possibly null, go to the navigator together with
                    // the shared options and extras.
                    val navigated = navigator.navigate(destination, backStackEntry.arguments, navOptions, extras)
                    // On the new-entry path, the reflective getState lookup runs on every call and
                    // throws if Navigator does not declare it or is not yet attached.
                    // addInDefaultArgs lays the entry's arguments over the new destination's
                    // defaults, so values already in the entry win.
                    if (navigated != null) {
                        // When the navigator lands on the requested destination, the original
                        // entry is reused. A different destination gets a new entry with its
                        // default args merged in.
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            // Navigator.state is protected; read it through its getter by reflection.
                            (Navigator::class.java.getDeclaredMethod("getState").apply { isAccessible = true }
                                .invoke(navigator) as NavigatorState).createBackStackEntry(
                                navigated,
                                navigated.addInDefaultArgs(backStackEntry.arguments)
                            )
                        }
                    }
                }
                // A null result means either the entry had no destination or the navigator did not
                // navigate.
                return result
            }
            4 -> {
                // Painter state transform: placeholder, fallback and error may each be null,
                // meaning no override for that state.
                val placeholder = first as Painter?
                val fallback = second as Painter?
                val error = third as Painter?
                val state = arg as AsyncImagePainter.State
                // Each state's painter is swapped only when the matching override exists;
                // otherwise the state is returned unchanged.
                if (state is AsyncImagePainter.State.Loading) {
                    if (placeholder != null) {
                        // copy keeps the rest of the loading state and swaps only the painter.
                        return state.copy(painter = placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    // A null request data error uses the fallback painter, never the error
                    // painter, even when no fallback is given.
                    if (state.result.throwable is NullRequestDataException) {
                        // NullRequestDataException is Coil's error for a request whose data is
                        // null.
                        if (fallback != null) {
                            return state.copy(painter = fallback)
                        }
                    } else if (error != null) {
                        return state.copy(painter = error)
                    }
                }
                // Success and Empty states always pass through unchanged.
                return state
            }
            5 -> {
                // Image state listener: each of the three listeners is optional, and a null one
                // leaves its state without a callback.
                val onLoading = first as ((AsyncImagePainter.State) -> Unit)?
                val onSuccess = second as ((AsyncImagePainter.State) -> Unit)?
                val onError = third as ((AsyncImagePainter.State) -> Unit)?
                val state = arg as AsyncImagePainter.State
                // The Empty state triggers no callback.
                when (state) {
                    is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                    is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                    is AsyncImagePainter.State.Error -> onError?.invoke(state)
                    is AsyncImagePainter.State.Empty -> Unit
                }
                return Unit
            }
            else -> {
                // The list's size sets the item count, and the same list goes to both the content
                // type lambda and the content lambda. The content also receives each index, along
                // with the date text and app language captured here, either of which may be null.
                val highlightIds = first as List<*>
                val dateNowText = second as String?
                val appLanguage = third as String?
                val lazyListScope = arg as LazyListScope
                // Emits one lazy item per highlight id, with no keys.
                lazyListScope.items(
                    highlightIds.size,
                    null,
                    IndexedItemLambda(highlightIds, 12),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        CartListItemLambda(highlightIds, dateNowText, appLanguage, 1)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
        }
    }
}
