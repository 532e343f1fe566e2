package app.clerk

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.b_2
import app.config.AppConfig
import com.albelix.personalComm.TaskRunnable

/**
 * Presents Clerk login when it is available, otherwise the legacy GS login.
 */
object LoginPresenter {

    /**
     * Starts Clerk login when Clerk is enabled and a partner id is given;
     * otherwise runs the legacy GS login.
     */
    @JvmStatic
    fun presentClerkOrGSLogin(activity: Activity, partnerId: String?, startLegacyGsLogin: Runnable, callbacks: LoginCallbacks) {
        // Comparing with true makes a null isClerkEnabled count as disabled. A null or empty
        // partnerId also falls through to the legacy login.
        if (AppConfig.getInstance().isClerkEnabled() == true && !partnerId.isNullOrEmpty()) {
            ClerkAuthCoordinator.shared.startLoginForProvider(activity, partnerId) { result, viewController ->
                if (result) {
                    // A successful result with a null view controller calls neither onLogin nor
                    // onCancel.
                    if (viewController != null) {
                        callbacks.onExchanging()
                    }
                } else {
                    callbacks.onPresenting()
                }
            }
            // Returning here keeps the legacy login from starting alongside Clerk.
            return
        }

        startLegacyGsLogin.run()
    }

    @JvmStatic
    fun presentClerkOrGSLogin(activity: Activity, partnerId: String?, gsLoginIntent: Intent, requestCode: Int, callbacks: LoginCallbacks) {
        // Wraps the legacy intent and request code as the Runnable that runs when Clerk is not
        // used.
        presentClerkOrGSLogin(activity, partnerId, TaskRunnable(activity, gsLoginIntent, requestCode, 3), callbacks)
    }

    /**
     * Fetches a token for the given provider through [ClerkTokenFetcher].
     */
    @JvmStatic
    fun partnerToken(providerId: String, callback: PartnerTokenCallback) {
        // The partner callback is adapted to a LoginCallback so the token goes through the Clerk
        // login fetch.
        ClerkTokenFetcher.fetchClerkLogin(providerId, b_2(callback, 18))
    }
}
