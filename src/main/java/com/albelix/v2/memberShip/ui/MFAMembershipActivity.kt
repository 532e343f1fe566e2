/*
 * Shows the membership card screen in Compose, loads the card through a view model, keeps it
 * refreshed, and puts the system screen brightness back around the screen's lifetime. onCreate
 * starts one initial fetch and watches the view model state, and each Success cancels any running
 * refresh loop and starts a new one at the module's update frequency. The module is read lazily
 * from the launching intent and feeds both the view model and the login flow start. The brightness
 * code shares originalBrightness, brightnessRestorePending and a main-thread handler across the
 * lifecycle callbacks, and writes system settings only when the app may change them.
 */
package com.albelix.v2.memberShip.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.AppConfig
import app.saveable.ActivityContent
import com.albelix.abbeycroftleisure.R
import com.albelix.module.MembershipCardModule
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEventType
import app.map.binder.BaseActivity
import com.albelix.utils.LoginFlowHandler
import com.albelix.v2.memberShip.repository.MembershipCardRepositoryImpl
import com.albelix.v2.memberShip.viewmodel.MembershipViewModel
import com.albelix.v2.memberShip.viewmodel.MembershipCardViewModel
import com.albelix.v2.utility.UiState as MembershipUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.parceler.Parcels

class MFAMembershipActivity : BaseActivity() {
    /**
     * Set only inside getModule, so direct reads of module elsewhere depend on getModule having
     * run first.
     */
    private lateinit var module: Module
    /**
     * Keeps the current refresh loop so a new Success can cancel it and onDestroy can stop it.
     */
    private var updateFrequencyJob: Job? = null

    // Brightness state
    var originalBrightness = 0
    /**
     * Stops requestWriteSettingsPermission from stacking dialogs, and onResume clears it to allow
     * one more.
     */
    var brightnessDialogShown = false
    /**
     * Gates the restore-to-full-brightness path in onRestart and onResume.
     */
    var brightnessRestorePending = false
    /**
     * Main-looper handler for the delayed brightness writes, and onDestroy clears all its pending
     * posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The factory builds the repository from the application context, so the view model does not
     * hold on to this activity.
     */
    private val viewModel: MembershipCardViewModel by viewModels {
        viewModelFactory {
            // The module, when present, goes into the map under K_MODULE_KEY, and without one the
            // map is empty.
            initializer { MembershipCardViewModel(MembershipCardRepositoryImpl(applicationContext), buildMap { getModule()?.let { put(K_MODULE_KEY, it) } }) }
        }
    }

    override fun getModule(): Module? {
        // Unwraps the Parceler-wrapped module from the intent once and caches it. A missing extra
        // returns null and leaves module unset, so the next call tries again.
        if (!::module.isInitialized) {
            val parcelableExtra = intent.getParcelableExtra<Parcelable>("Module_PARCEL_KEY")
            module = Parcels.unwrap(parcelableExtra) ?: return null
        }
        return module
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        analyticsEventType = AnalyticsEventType.MODULE_OPEN
        super.onCreate(savedInstanceState)
        // Lets content draw under the system bars, so the bar icon colours are set next to stay
        // readable.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Make status bar icons appropriate to theme
        val useDarkIcons = !AppConfig.getInstance().isDarkThemeEnabled
        // A light bar appearance means dark icons, so it is turned on only when the dark theme is
        // off.
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = useDarkIcons
            isAppearanceLightNavigationBars = useDarkIcons
        }

        // Compose UI setup
        setContent {
            ActivityContent()
        }
        // The first load of the card (a successful one then refreshes it periodically, below).
        lifecycleScope.launch { initialFetchCoroutine() }
        lifecycleScope.launch {
            viewModel.state.collect {
                // Idle, Loading and Error do nothing here, and any running refresh loop keeps
                // going through them.
                when (it) {
                    is MembershipUiState.Idle -> {
                    }
                    is MembershipUiState.Loading -> {
                    }

                    is MembershipUiState.Success -> {
                        val membershipCardModule =
                            this@MFAMembershipActivity.module as? MembershipCardModule
                        // A missing module, or a frequency of zero or less, falls back to 30
                        // seconds; for example 0 gives 30 and 10 stays 10.
                        val updateFrequency =
                            membershipCardModule?.updateFrequency?.takeIf { f -> f > 0 } ?: 30

                        dismissSpinner()
                        // Cancelling before relaunching keeps a single refresh loop, and a
                        // repeated Success restarts its wait from zero.
                        updateFrequencyJob?.cancel()
                        updateFrequencyJob = lifecycleScope.launch {
                            lifecycleFetchCoroutine(updateFrequency.toLong())
                        }
                    }

                    is MembershipUiState.Error -> {
                    }
                }
            }
        }

        // Analytics and login/session setup
        val info = JSONObject()
        // Each field is put in its own try so that a failure on one still lets the other, and the
        // login start, go ahead.
        try {
            info.put("providerId", (module as? MembershipCardModule)?.providerIdAsString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            info.put("sessionId", AppConfig.getInstance().gacSessionID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The navigation object ignores every call except setListener, where a refused permission
        // ends the screen.
        LoginFlowHandler.getInstance().start(
            this,
            "module.open",
            module.id.toString(),
            info,
            object : com.albelix.utils.NavigationView { override fun showMessage(message: String) {}; override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) { listener.granted.let {

                if (!it) {
                    Toast.makeText(
                        this@MFAMembershipActivity,
                        "Unable to load secondary configuration",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Closes the screen after the toast, because the card cannot be shown without
                    // the secondary configuration.
                    finish()
                }
            }} }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops brightness writes still queued by scheduleBrightnessRestore, so none runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)

        // Zero means no brightness was saved, so nothing is restored unless one was captured.
        if (canWriteSettings() && originalBrightness != 0) {
            try {
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    originalBrightness
                )
                val currentBrightness = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                // The system setting runs from 0 to 255 while the window wants 0 to 1; for example
                // 128 becomes about 0.50.
                val brightnessValue = currentBrightness / 255.0f
                val params = window.attributes
                params.screenBrightness = brightnessValue
                window.attributes = params
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        updateFrequencyJob?.cancel()
    }

    private fun canWriteSettings() = Settings.System.canWrite(this)

    private fun requestWriteSettingsPermission(): Boolean {
        // Returns true when writing is already allowed. Otherwise it shows the settings permission
        // dialog at most once until brightnessDialogShown is cleared, and returns false even if
        // the user then grants permission.
        return if (!Settings.System.canWrite(this)) {
            if (!brightnessDialogShown) {
                brightnessDialogShown = true
                AlertDialog.Builder(this)
                    .setMessage(R.string.Legend_membershipcard_brightness_message)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.OK, DialogInterface.OnClickListener
                            { dialog: DialogInterface?, which: Int ->
                                startActivity(
                                    Intent(
                                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                        Uri.parse("package:$packageName")
                                    )
                                )
                            })
                    .setNegativeButton(R.string.alert_dialog_cancel, null)
                    .show()
            }
            false
        } else true
    }

    private fun scheduleBrightnessRestore(brightness: Int) {
        // A target of zero is skipped, as is any call made while writing settings is not allowed.
        if (brightness == 0 || !canWriteSettings()) return
        try {
            // Only the first capture is kept, so later calls do not overwrite the saved value with
            // a brightness this screen set.
            if (originalBrightness == 0) {
                originalBrightness = Settings.System.getInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            }
            // The write runs one second later on the main thread, and onDestroy can still cancel
            // it through the handler.
            handler.postDelayed({
                try {
                    Settings.System.putInt(
                        contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightness
                    )
                    val params = window.attributes
                    // Minus one tells the window to follow the system setting again instead of its
                    // own override.
                    params.screenBrightness = -1f
                    window.attributes = params
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (canWriteSettings()) {
            // Puts back the saved brightness when leaving, and with nothing saved (0)
            // scheduleBrightnessRestore returns at once.
            scheduleBrightnessRestore(originalBrightness)
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (brightnessRestorePending && canWriteSettings()) {
            // 255 is the top of the system brightness range, so this asks for full brightness.
            scheduleBrightnessRestore(255)
        }
    }

    override fun onResume() {
        super.onResume()
        if (brightnessRestorePending) {
            if (canWriteSettings()) {
                scheduleBrightnessRestore(255)
            } else {
                // Clearing the flag lets the permission dialog show again on each resume while
                // permission is still missing.
                brightnessDialogShown = false
                requestWriteSettingsPermission()
            }
        }
    }

    /**
     * Exposes the card view model under its MembershipViewModel type, which the fetch coroutine
     * extensions use.
     */
    val membershipViewModel: MembershipViewModel
        get() = viewModel

    companion object : MembershipActivityCompanion() {
        /**
         * Map key under which the module is handed to the view model.
         */
        const val K_MODULE_KEY = "kModuleKey"
    }
}
