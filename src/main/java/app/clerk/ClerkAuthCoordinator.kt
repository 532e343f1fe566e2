package app.clerk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.albelix.abbeycroftleisure.R
import com.albelix.auth.clerk.ClerkLoginPresenterVC
import com.albelix.module.WebModule
import com.albelix.myfitapplib.App
import com.albelix.mfmodules.presentation.ui.DispatchingAction
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import app.map.binder.BaseActivity
import com.albelix.utils.EventSourceType
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.ProfileFetchRequest
import com.albelix.utils.AuthFlowCallback as ProviderLoginCallback
import app.clerk.LoginCompletionAction as SessionFinisher
import com.albelix.v2.userProfile.view.ActionDialogClickListener
import app.config.AppConfig
import runnables.ProgressRunnable
import callbacks.ImageLoader
import repository.UserRepository
import app.user.AppUserModel
import request.ApiError
import java.lang.ref.WeakReference

internal class ClerkAuthCoordinator {

    companion object {
        private const val TAG = "ClerkAuthCoordinator"
        private const val CALLBACK_SCHEME = "oauth-callback"

        @JvmField
        val shared = ClerkAuthCoordinator()

        @JvmStatic
        fun isValidOAuthCallback(uri: Uri?): Boolean = ClerkCallbackHelper.isValidOAuthCallback(uri)

        @JvmStatic
        fun topActivityForPresentation(): Activity? = ClerkCallbackHelper.topActivityForPresentation()

        /**
         * [finishSession] with its defaults, as Java calls it: a set bit 2 of [mask] means
         * [followUp] was left out.
         */
        @JvmStatic
        fun finishSessionDefault(coordinator: ClerkAuthCoordinator, result: LoginStep, followUp: String?, mask: Int) {
            coordinator.finishSession(result, if (mask and 2 != 0) null else followUp)
        }
    }

    // region State

    internal var session: ClerkSession? = null

    val hasSession: Boolean get() = session != null

    // endregion


    /** Start the Clerk login flow at [url]. */
    fun startLogin(
        from: Activity,
        url: Uri,
        licenceTask: Boolean,
        resumeTarget: WebModule?,
        completion: ((ApiError?) -> Unit)?
    ) {
        // Guard: only one session at a time
        if (session != null) return

        // The session is set before the presenter launches, so bindPresenter from its onCreate
        // finds it.
        session = ClerkSession(
            loginURL = url,
            licenceTask = licenceTask,
            completion = completion,
            resumeTarget = resumeTarget,
            presenterRef = null,
            customTabsOpened = false,
            state = LoginState.PRESENTING,
            awaitingCallback = false
        )

        trackEvent(AnalyticsEvent.CLERK_LOGIN_TRIGGERED)

        // Launch ClerkLoginPresenterVC, passing the login URL and licence flag
        val intent = Intent(from, ClerkLoginPresenterVC::class.java).apply {
            putExtra("clerk_login_url", url.toString())
            putExtra("clerk_licence_task", licenceTask)
        }
        from.startActivity(intent)
    }

    /** Start the Clerk login flow for a provider. */
    fun startLoginForProvider(
        from: Activity,
        providerId: String,
        completion: (Boolean, Activity?) -> Unit
    ) {
        // Guard: only one session at a time, and Clerk must be enabled
        if (AppConfig.getInstance().isClerkEnabled() != true || session != null) {
            // Completion is always posted, never called inline, so callers see the same
            // asynchronous order on every path.
            Handler(Looper.getMainLooper()).post { completion(false, null) }
            return
        }

        if (providerId.isEmpty()) {
            Handler(Looper.getMainLooper()).post { completion(false, null) }
            return
        }

        // Show progress while the provider's login is fetched
        if (from is BaseActivity) {
            from.showProgress()
        }

        // Fetch the provider's Clerk login; the callback continues the flow
        ClerkTokenFetcher.fetchClerkLogin(providerId, ProviderLoginCallback(this, from, completion, providerId))
    }

    // region Presenter binding

    /**
     * Register the login presenter that was just launched. The coordinator
     * only holds a weak reference to it.
     */
    fun bindPresenter(presenter: ClerkLoginPresenterVC) {
        val s = session ?: return
        // A weak reference keeps the coordinator from holding a finished presenter alive.
        session = s.copy(presenterRef = WeakReference(presenter))
    }

    /** Drop the presenter reference if it is the bound presenter. */
    fun unbindPresenter(presenter: ClerkLoginPresenterVC) {
        val s = session ?: return
        // Identity check, so a stale presenter being destroyed cannot clear a newer binding.
        if (s.presenterRef?.get() === presenter) {
            session = s.copy(presenterRef = null)
        }
    }

    /**
     * Open the Clerk login page in a Custom Tab, falling back to a plain
     * browser intent. Does nothing if the tab was already opened for this
     * session.
     */
    fun presentChromeIfNeeded(fromPresenter: ClerkLoginPresenterVC) {
        val s = session ?: return

        // Point the session at this presenter if it isn't the bound one
        if (s.presenterRef?.get() !== fromPresenter) {
            // Rebinding updates the live session, which the next step copies from, so this
            // presenterRef change is kept.
            session = s.copy(presenterRef = WeakReference(fromPresenter))
        }

        // Guards against reopening the tab when the presenter resumes again after the browser
        // returns.
        if (s.customTabsOpened) return // already open/opening

        // Mark the tab as opened and start waiting for the callback
        session = session?.copy(customTabsOpened = true, awaitingCallback = true)

        // http(s) login URLs without a prompt parameter get prompt=login
        var urlString = s.loginURL.toString()
        if (urlString.isEmpty()) return

        if (!TextUtils.isEmpty(urlString)) {
            try {
                val parsed = Uri.parse(urlString)
                val scheme = parsed.scheme
                if (scheme != null &&
                    ("https".equals(scheme, ignoreCase = true) ||
                        "http".equals(scheme, ignoreCase = true))
                ) {
                    val existingPrompt = parsed.getQueryParameter("prompt")
                    if (TextUtils.isEmpty(existingPrompt)) {
                        urlString = parsed
                            .buildUpon()
                            .appendQueryParameter("prompt", "login")
                            .build()
                            .toString()
                    }
                }
            } catch (_: Throwable) {
                // Falls through and uses the original string
            }
        }

        val url = Uri.parse(urlString)

        // Resolve a color for the Custom Tab toolbar
        val colorValue = TypedValue()
        val foundColor = fromPresenter.theme.resolveAttribute(R.attr.colorPrimary, colorValue, true)
        val colorPrimary = if (foundColor) colorValue.data else Color.BLACK
        // Forces alpha to 0xFF while keeping RGB, e.g. 0x80336699 becomes 0xFF336699.
        val opaqueColor = (colorPrimary and 0x00ffffff) or 0xff000000.toInt()

        // Open in a Custom Tab; fall back to the default browser
        try {
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(opaqueColor)
                .setNavigationBarColor(opaqueColor)
                .build()

            val ctIntentBuilder =
                CustomTabsIntent.Builder()

            ctIntentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            ctIntentBuilder.setShowTitle(false)
            ctIntentBuilder.setUrlBarHidingEnabled(true)
            ctIntentBuilder.setDefaultColorSchemeParams(colorSchemeParams)

            // The dark scheme uses the same colors
            ctIntentBuilder.setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_DARK,
                colorSchemeParams
            )

            val customTabsIntent = ctIntentBuilder.build()
            // No-history keeps the tab off the back stack, so returning lands on the presenter.
            customTabsIntent.intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            )

            customTabsIntent.intent.setData(url)
            fromPresenter.startActivity(
                customTabsIntent.intent,
                customTabsIntent.startAnimationBundle
            )
        } catch (_: Throwable) {
            // Fall back to a plain browser intent
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, url)
                browserIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                fromPresenter.startActivity(browserIntent)
            } catch (_: Throwable) {
                // Give up silently
            }
        }
    }

    // endregion

    // region Callback handling

    /**
     * Called when the bound presenter resumes without having received the
     * OAuth callback, e.g. after the Custom Tab was closed. Only acts while
     * the session is awaiting the callback and not yet exchanging.
     */
    fun onPresenterResumedWithoutCallback(presenter: ClerkLoginPresenterVC) {
        val s = session ?: return
        // Only act for the bound presenter.
        if (s.presenterRef?.get() !== presenter) return
        // Once exchanging, closing the tab must not cancel the code exchange already under way.
        if (s.state == LoginState.EXCHANGING) return
        if (!s.awaitingCallback) return

        // Defer so a deep link delivered on the same resume can move the
        // session to exchanging first.
        Handler(Looper.getMainLooper()).postDelayed({
            cancelLoginIfAbandoned()
        }, 400)
    }

    /**
     * Handle an OAuth callback deep link. Returns `true` if the coordinator
     * handled it -- the caller shouldn't process it further.
     */
    fun handleOAuthCallback(context: Context, url: Uri): Boolean {
        if (AppConfig.getInstance().isClerkEnabled() != true) return false
        if (!ClerkCallbackHelper.isValidOAuthCallback(url)) return false

        val loginFlowHandler = LoginFlowHandler.getInstance()
        if (ClerkAuthCoordinator.shared.hasSession) {
            loginFlowHandler.context = context
        }

        // Ignore if we already started exchanging
        if (session?.state == LoginState.EXCHANGING) return true

        // Only a login started from this app and still waiting for its
        // callback may exchange a code.
        val active = session
        // Callbacks with no session, or none awaited, are still reported handled so no other
        // handler acts on them.
        if (active == null || !active.awaitingCallback) return true

        // The callback has arrived, so the abandoned-tab check becomes a no-op.
        session?.let { s ->
            session = s.copy(awaitingCallback = false)
        }

        // Check for error param
        val error = url.getQueryParameter("ErrorMessage")
        if (!error.isNullOrEmpty()) {
            finishSession(CancelledStep, error)
            return true
        }

        // Both lowercase and capitalised code parameter names are accepted.
        val code = url.getQueryParameter("code") ?: url.getQueryParameter("Code")
        if (code.isNullOrEmpty()) {
            finishSession(CancelledStep)
            return true
        }

        // Move to exchanging state
        session?.let { s ->
            session = s.copy(state = LoginState.EXCHANGING, awaitingCallback = false)
        }
        session?.presenterRef?.get()?.let { presenter ->
            presenter.runOnUiThread(ProgressRunnable(3, true, presenter))
        }

        // Fetch the profile with the authorization code
        val loginUrl = session?.loginURL
        // The login URL may be null here if the session was finished in between.
        ProfileFetchRequest(
            code,
            true,
            ImageLoader(this, loginUrl, context, 13)
        ).execute()

        return true
    }

    // endregion

    // region Outcome handling

    /** Hide the exchange progress, then finish or report according to the outcome. */
    fun handleOutcome(providerId: String?, outcome: LoginOutcome) {

        // Progress is hidden first on every outcome, matching the show call made when exchanging
        // began.
        session?.presenterRef?.get()?.let { presenter ->
            presenter.runOnUiThread(ProgressRunnable(3, false, presenter))
        }
        when(outcome){
            is TokenOutcome -> {
                saveAccessToken(outcome.token, providerId)
                finishSession(CompletedStep)
            }
            is LoginFailedOutcome -> {
                // The session stays open until the user dismisses the dialog and the action runs.
                showErrorDialog(outcome.error, DispatchingAction(27, this, outcome))
            }
            is LoginUrlOutcome -> {
                // A login URL at this stage is treated as a failure and reported with the generic
                // error strings.
                val genericError = ApiError().apply {
                    error = App.instance.getString(R.string.mf_common_error_title)
                    description = App.instance.getString(R.string.mf_common_error_description)
                }
                finishSession(LoginFailedState(genericError))
            }
        }
    }

    /** Show error, then run [action]. */
    private fun showErrorDialog(error: ApiError, action: () -> Any?) {
        // Falls back to the top activity; with neither, the action runs immediately without a
        // dialog.
        val vc = session?.presenterRef?.get() ?: topActivityForPresentation()
        if (vc == null) {
            action()
            return
        }
        AlertDialog.Builder(vc)
            .setTitle(error.error)
            .setMessage(error.description)
            .setPositiveButton(android.R.string.ok, ActionDialogClickListener(1, action))
            .setCancelable(false)
            .show()
    }

    // endregion

    // region Lifecycle hooks

    /**
     * Cancels the session if it is still awaiting the callback and not yet
     * exchanging.
     */
    fun cancelLoginIfAbandoned() {
        if (session == null) return
        // Uses live session state, not a snapshot, because this runs after a delay.
        if (session?.state == LoginState.EXCHANGING) return
        if (session?.awaitingCallback != true) return
        trackEvent(AnalyticsEvent.CLERK_LOGIN_ABORTED)
        finishSession(CancelledStep)
    }

    /**
     * Persist the access token on the stored user of the given provider.
     */
    internal fun saveAccessToken(accessToken: String, providerId: String?) {
        val existing = UserRepository.getUserByProviderId(providerId)
        // Creates a user for the provider when none is stored; username and password are cleared
        // so only the token remains.
        val user = (existing ?: AppUserModel(providerId ?: ""))
            .withAccessToken(accessToken)
            .withToken(accessToken)
            .withUserName(null)
            .withPassword(null)
        UserRepository.save(user)
    }

    // endregion

    // region Finish

    /**
     * Tear down the session and hand the result to a [SessionFinisher].
     *
     * @param followUp optional error message from the callback, passed on
     *                 to the finisher.
     */
    fun finishSession(
        result: LoginStep,
        followUp: String? = null
    ) {
        val s = session
        val completion = s?.completion
        val isLicenceTask = s?.licenceTask == true
        val resumeTarget = s?.resumeTarget
        val presenter = s?.presenterRef?.get()

        // Clear before anything else so reentry is a no-op
        session = null

        val finisher = SessionFinisher(
            isLicenceTask, s, result, this, presenter, resumeTarget,
            // The host hears of a failed login with its error; any other step reports no error.
            completion?.let { c -> { step: LoginStep -> c((step as? LoginFailedState)?.error) } }, followUp
        )

        if (presenter != null && !presenter.isFinishing) {
            // The finisher is posted after finish so it runs once the presenter starts closing.
            presenter.finish()
            Handler(Looper.getMainLooper()).post { finisher.invoke() }
        } else {
            finisher.invoke()
        }
    }

    // endregion

    // region Helpers

    private fun createAnalyticsEvent(): AnalyticsEventRecorder {
        val event = AnalyticsEventRecorder()
        event.putHeadParam(EventSourceType.NATURAL.getValue(), "sourceTypeId")
        // A typed null is passed to pick the Int overload of putHeadParam.
        event.putHeadParam(null as Int?, "sourceId")
        return event
    }

    fun trackEvent(eventType: AnalyticsEvent, details: Map<String, Any>? = null) {
        val event = createAnalyticsEvent()
        // Read before any clearing, so events carry the URL only while a session exists.
        val loginUrl = session?.loginURL
        event.putHeadParam(eventType.getValue(), "eventType")
        if (loginUrl != null) {
            event.putDetailParam("url", loginUrl.toString())
        }
        details?.forEach { (key, value) ->
            event.putDetailParam(key, value)
        }
        event.sendEvent()
        event.submitRecordsAsync()
    }

    // endregion
}
