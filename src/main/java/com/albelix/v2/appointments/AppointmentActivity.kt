/*
 * Shows the appointment screen as Compose content, drawn edge to edge with bar icons matched to
 * the theme, and supplies the Module it was started for.
 */
package com.albelix.v2.appointments

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.saveable.AppointmentContent
import app.config.AppConfig
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEventType
import app.map.binder.BaseActivity
import org.parceler.Parcels

class AppointmentActivity : BaseActivity() {

    private lateinit var module: Module

    /**
     * On the first call this unwraps the Module from the intent and caches it. A missing extra
     * returns null without caching, so the next call tries again.
     */
    override fun getModule(): Module? {
        if (!::module.isInitialized) {
            module = Parcels.unwrap(intent.getParcelableExtra<Parcelable>("Module_PARCEL_KEY")) as Module? ?: return null
        }
        return module
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so it is already set while the base onCreate runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val isDark = AppConfig.getInstance().isDarkThemeEnabled
            WindowCompat.getInsetsController(window, window.decorView).let {
            it.isAppearanceLightStatusBars = !isDark
            it.isAppearanceLightNavigationBars = !isDark
        }

        setContent {
            AppointmentContent(this)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
