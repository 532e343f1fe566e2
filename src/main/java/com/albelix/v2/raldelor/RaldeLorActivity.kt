package com.albelix.v2.raldelor

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.c0_2
import androidx.core.view.m2_2
import androidx.core.view.n2_2
import androidx.core.view.p2_2
import com.albelix.module.Module
import com.albelix.utils.AnalyticsEventType
import com.albelix.utils.BaseActivity
import app.config.AppConfig
import display.WindowInsetsHelper
import kb.c_2
import parcel.ParcelUtils

/**
 * Hosts the trial offers screen as Compose content, drawn edge to edge under the system bars.
 */
class RaldeLorActivity: BaseActivity() {
    private var module: Module? = null

    override fun getModule(): Module? {
        if (module == null) {
            // The module arrives wrapped in a parcel extra; it is read once and cached, so later
            // calls reuse the same instance.
            val moduleAny = ParcelUtils.unwrap(intent.getParcelableExtra("Module_PARCEL_KEY"))
            module = moduleAny as Module?
            if (module == null) return null
        }
        return module
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        analyticsEventType = AnalyticsEventType.MODULE_OPEN
        // The event type is set before super.onCreate so the base class sees MODULE_OPEN when it
        // handles creation.
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.setDecorFitsSystemWindows(window, false)
        val appConfig = AppConfig.getInstance()
        val isThemeDark = appConfig.isDarkThemeEnabled()
        val window = this.getWindow()
        val windowInsetsController = c0_2(window.getDecorView())
        // The insets controller implementation is picked by API level: 35 and up, 30 to 34, and
        // older.
        val insetsControllerCompat: c_2 = if (Build.VERSION.SDK_INT >= 35) {
            p2_2(window, windowInsetsController)
        } else if (Build.VERSION.SDK_INT >= 30) {
            n2_2(window, windowInsetsController)
        } else {
            m2_2(window, windowInsetsController)
        }

        // Light status and navigation bar appearance is used only when the dark theme is off, so
        // icons stay readable.
        insetsControllerCompat.s(!isThemeDark)
        insetsControllerCompat.r(!isThemeDark)

        //setting activity as composable
        setContent(null) {
            RaldeLorContent(this)
        }
    }
}
