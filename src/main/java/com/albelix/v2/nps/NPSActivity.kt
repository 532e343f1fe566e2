/*
 * Shows the NPS survey in Compose once LoginFlowHandler reports back through LicenseCallback.
 * onCreate takes the survey ID from the intent's module and the member ID from AppConfig. It then
 * either flags a configuration error or starts the check with a LicenseCallback that later sets
 * contentState. NPSContent redraws on each contentState change, and retryLicenseCheck reruns the
 * check or recreates the activity when no survey ID was found.
 */
package com.albelix.v2.nps

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.albelix.module.NPSModule
import app.map.binder.BaseActivity
import app.config.AppConfig
import com.albelix.utils.LoginFlowHandler
import org.parceler.Parcels

class NPSActivity : BaseActivity() {

    /**
     * The screen's three phases: CheckingLicense is the start state, ShowNPS is set only by
     * LicenseCallback, and ConfigurationError is set only when the survey ID is empty.
     */
    enum class ContentState {
        CheckingLicense,
        ShowNPS,
        ConfigurationError
    }

    /**
     * Backed by Compose state, so writes from LicenseCallback or retryLicenseCheck recompose
     * NPSContent; it is internal so the callback can set it.
     */
    internal var contentState by mutableStateOf<ContentState>(ContentState.CheckingLicense)
    private var npsSurveyId: String = ""
    private var npsMemberId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null module or a null or blank surveyId leaves npsSurveyId empty; for example, "  "
        // trims to "", which counts as a configuration error below.
        @Suppress("DEPRECATION")
        val module = Parcels.unwrap(intent.getParcelableExtra("Module_PARCEL_KEY")) as NPSModule?
        npsSurveyId = module?.surveyId?.trim().orEmpty()
        // If there is no user or member ID this stays empty; unlike the survey ID it is not
        // checked and passes straight to NPSScreen.
        npsMemberId = AppConfig.getInstance().mfUser?.memberId?.trim().orEmpty()

        if (npsSurveyId.isEmpty()) {
            contentState = ContentState.ConfigurationError
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true

        // Only a non-empty survey ID starts the check; otherwise the error screen shows at once
        // and no LicenseCallback is created.
        if (contentState != ContentState.ConfigurationError) {
            LoginFlowHandler.getInstance().start(this, "unified.login", null, null, LicenseCallback(this))
        }

        setContent {
            NPSContent(this, module)
        }
    }

    companion object {
        /** Compose's stability flag for this class (its compiled `$stable` field). */
        @JvmField
        val DEFAULT_FLAGS: Int = 8

        /** The compiled form of the configuration error screen's retry: [retryLicenseCheck] on [activity]. */
        @JvmStatic
        fun retryLicenseCheck(activity: NPSActivity): Any {
            activity.retryLicenseCheck()
            return Unit
        }

        /** The compiled form of the setContent body: [NPSContent] run with the caller's composer. */
        @JvmStatic
        fun npsScreenContent(activity: NPSActivity, module: NPSModule?, composer: androidx.compose.runtime.Composer, changed: Int) {
            val body: @Composable () -> Unit = { activity.NPSContent(activity, module) }
            @Suppress("UNCHECKED_CAST")
            (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
        }
    }

    @Composable
    private fun NPSContent(
        activity: NPSActivity,
        module: NPSModule?
    ) {
        when (activity.contentState) {
            ContentState.CheckingLicense -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            ContentState.ConfigurationError -> {
                NpsConfigurationErrorScreen(
                    onRetry = { activity.retryLicenseCheck() },
                    onBack = { activity.finish() }
                )
            }

            ContentState.ShowNPS -> {
                // Remembered inside the ShowNPS branch, so it starts false each time that branch
                // is entered and is lost when the activity is recreated.
                var isSubmitted by remember { mutableStateOf(false) }

                if (isSubmitted) {
                    NPSSuccessScreen(onDone = { activity.finish() })
                } else {
                    NPSScreen(
                        onBack = { activity.finish() },
                        onSuccess = { isSubmitted = true },
                        memberId = activity.npsMemberId,
                        surveyId = activity.npsSurveyId,
                        module = module
                    )
                }
            }
        }
    }

    private fun retryLicenseCheck() {
        // Without a survey ID the check is never started, so the activity is recreated instead and
        // onCreate reads its inputs from the same intent again.
        if (npsSurveyId.isEmpty()) {
            recreate()
            return
        }
        // Brings back the spinner before a fresh LicenseCallback reports into this same activity.
        contentState = ContentState.CheckingLicense
        LoginFlowHandler.getInstance().start(
            this,
            "unified.login",
            null,
            null,
            LicenseCallback(this)
        )
    }
}
